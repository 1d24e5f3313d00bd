/*
 * Holds an invitation page's canvas size, envelope, theme, background, music and layouts; Lombok
 * generates the accessors, and equality also compares the Document superclass fields.
 */
package com.ixtevo.design.si;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class InvitationPageDocument extends Document implements Serializable {

    public final static DocumentType DOCTYPE = DocumentType.valueOf("page/invitation");

    // 画布尺寸设置
    private Integer width = 750;
    private Integer height = 1000;

    private Envelope envelope;

    private Map<String, String> theme;

    private Background background;

    private Music backgroundMusic;

    private List<PageLayout> layouts = new ArrayList<>();

    @Override
    public Dimension dimension() {
        return new Dimension(width, height);
    }
}
