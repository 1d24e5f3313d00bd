/*
 * Abstract base for documents that Jackson handles polymorphically: written with a "doctype"
 * property, and read back as InvitationPageDocument when that property is "page/invitation". Each
 * subclass reports its size through dimension().
 */
package com.ixtevo.design.si;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import lombok.EqualsAndHashCode;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "doctype")
@JsonSubTypes(@JsonSubTypes.Type(value = InvitationPageDocument.class, name = "page/invitation"))
@EqualsAndHashCode
public abstract class Document {

    public abstract Dimension dimension();
}
