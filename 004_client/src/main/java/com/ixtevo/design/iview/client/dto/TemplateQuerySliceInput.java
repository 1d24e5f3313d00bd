/*
 * The template filter under its own type; equality also compares the inherited ids and type.
 */
package com.ixtevo.design.iview.client.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class TemplateQuerySliceInput extends TemplateQueryInput {
}
