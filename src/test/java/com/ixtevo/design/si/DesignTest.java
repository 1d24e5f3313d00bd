/*
 * Checks that InvitationSetting.clone gives a distinct but equal object, and that an
 * InvitationPageDocument survives a Jackson round trip through the abstract Document type.
 */
package com.ixtevo.design.si;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixtevo.design.invitation.InvitationSetting;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DesignTest {

    @Test
    void invitationSettingCloneCopiesEveryField() {
        InvitationSetting setting = new InvitationSetting();
        setting.setPrimaryColor("#fff");
        setting.setEnabledComment(true);
        setting.setHiddenComment(true);
        setting.setDisabledNewComment(true);
        setting.setEnabledForceAutoOpen(true);
        // Every flag is set away from its default, so a clone that dropped any field would fail
        // the equality.
        setting.setDisabledAdvert(true);

        InvitationSetting clone = setting.clone();
        assertNotSame(setting, clone);
        assertEquals(setting, clone);
    }

    @Test
    void invitationPageDocumentReadsBackAsDocument() throws Exception {
        InvitationPageDocument page = new InvitationPageDocument();
        page.setWidth(640);
        page.setTheme(Map.of("color", "red"));
        page.setBackground(new Background());
        page.getBackground().setColor("#000");
        PageLayout layout = new PageLayout();
        layout.setName("cover");
        page.setLayouts(List.of(layout));

        ObjectMapper mapper = new ObjectMapper();
        String json = mapper.writeValueAsString(page);
        // The serialized JSON must carry the "page/invitation" tag, since that tag is what lets
        // readValue on Document pick the subtype.
        assertTrue(json.contains("\"page/invitation\""));
        Document document = mapper.readValue(json, Document.class);
        assertEquals(page, document);
        // No height was set, yet 1000 is expected, so dimension() has to supply that height for
        // this document type while taking the width 640 from the field.
        assertEquals(new Dimension(640, 1000), document.dimension());
    }
}
