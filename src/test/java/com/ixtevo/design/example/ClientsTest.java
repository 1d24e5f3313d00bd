/*
 * Runs the example application on a real port and drives the IViewClient and PainterClient calls
 * end to end. It covers media, document objects with copy, detach and content, template paging,
 * slices and relay cursors, the work lifecycle, released pages, pages, shares and exports,
 * including the error codes returned for unknown ids. All tests share one running application and
 * its data, so each one filters on owners, types or fresh ids that no other test uses, and the
 * count assertions depend on that.
 */
package com.ixtevo.design.example;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.ixtevo.design.data.*;
import com.ixtevo.design.iview.client.IViewClient;
import com.ixtevo.design.iview.client.dto.*;
import com.ixtevo.design.painter.client.PainterClient;
import com.ixtevo.design.si.InvitationPageDocument;
import com.ixtevo.design.si.Schema;

import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

import org.beast.data.relay.Connection;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * DEFINED_PORT starts the server on the server.port value that freePort registers, instead of a
 * random port.
 */
@SpringBootTest(classes = ExampleApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
class ClientsTest {

    @Autowired
    IViewClient iview;

    @Autowired
    PainterClient painter;

    @Autowired
    TestRestTemplate rest;

    @DynamicPropertySource
    static void freePort(DynamicPropertyRegistry registry) throws Exception {
        // Binding port 0 lets the OS pick a free port. The socket is read and then closed before
        // the application starts, which leaves the port free for the server.
        try (ServerSocket socket = new ServerSocket(0)) {
            int port = socket.getLocalPort();
            registry.add("server.port", () -> port);
        }
    }

    // audios, images and templates have no create call in the clients: they come in by a plain POST
    String post(String collection, String field, String value) {
        // TestRestTemplate resolves the relative path against the running server. The reply is
        // read as a raw map whose data entry holds the created item, and that item's id is
        // returned.
        return (String) ((Map<?, ?>) rest.postForObject("/api/" + collection, Map.of(field, value), Map.class).get("data")).get("id");
    }

    @Test
    void media() {
        String audio = post("audios", "ownerId", "media-owner");
        String image = post("images", "ownerId", "media-owner");
        // An image of another owner, so the query and count below prove the owner filter by having
        // to find only one image.
        post("images", "ownerId", "someone-else");
        AudioQueryInput audios = new AudioQueryInput();
        audios.setOwnerId("media-owner");
        ImageQueryInput images = new ImageQueryInput();
        images.setOwnerId("media-owner");

        assertEquals(audio, iview.getAudio(audio).getData().getId());
        assertEquals(image, iview.getImage(image).getData().getId());
        assertEquals(audio, iview.queryAudiosBy(audios, Pageable.unpaged(), null).getData().get(0).getId());
        assertEquals(List.of(image), iview.queryImagesBy(images, Pageable.unpaged(), null).getData().stream().map(Image::getId).toList());
        assertEquals(1L, iview.countAudiosBy(audios).getData());
        assertEquals(1L, iview.countImagesBy(images).getData());
        // An unknown image id yields an error code in place of data.
        assertEquals("IVIEW_ERR_MATERIAL_MISSING", iview.getImage("none").getErrorCode());
    }

    @Test
    void documentObjects() {
        DocumentObject object = new DocumentObject();
        object.setOwnerId("doc-owner");
        object.setSchema(Schema.valueOf("invitation"));
        DocumentObject created = iview.createDocumentObject(object).getData();
        assertEquals(List.of(created), iview.findDocumentsByIds(List.of(created.getId())).getData());
        assertEquals(created, iview.findDocumentObjectById(created.getId()).getData());

        DocumentCopyInput copyInput = new DocumentCopyInput();
        copyInput.setOwnerId("other");
        // The clone takes the owner from the copy input, keeps the schema and gets an id of its
        // own.
        DocumentObject copy = iview.cloneDocumentObject(created.getId(), copyInput).getData();
        assertEquals("other", copy.getOwnerId());
        assertEquals(Schema.valueOf("invitation"), copy.getSchema());
        assertNotEquals(created.getId(), copy.getId());
        // Detaching also yields an object with a new id.
        assertNotEquals(created.getId(), iview.detachDocumentObject(created.getId()).getData().getId());

        InvitationPageDocument document = new InvitationPageDocument();
        document.setWidth(640);
        iview.saveDocument(created.getId(), document);
        // For the equality to hold, the content must come back as the same InvitationPageDocument,
        // which depends on the doctype tag that Document declares.
        assertEquals(document, iview.getDocumentById(created.getId()).getData());
    }

    @Test
    void templates() {
        // Three poster templates are kept in creation order. The one card template is there so the
        // type filter has something to exclude.
        List<String> ids = List.of(post("templates", "type", "poster"), post("templates", "type", "poster"), post("templates", "type", "poster"));
        post("templates", "type", "card");
        TemplateQuerySliceInput query = new TemplateQuerySliceInput();
        query.setType("poster");

        // Page 1 with size 2 skips the first two posters, so its first item is the third,
        // ids.get(2).
        assertEquals(ids.get(2), iview.findTemplatesBy(query, PageRequest.of(1, 2)).getData().get(0).getId());
        // The total counts all three posters, not only the two on page 0.
        assertEquals(3, iview.findTemplatesPageBy(query, PageRequest.of(0, 2)).getData().getTotal());
        assertEquals(3L, iview.countTemplatesBy(query).getData());
        assertEquals(ids.get(0), iview.findFirstTemplate(query).getData().getId());
        assertEquals(ids.get(2), iview.findLastTemplate(query).getData().getId());

        // The relay Pageable is fully qualified because Spring's Pageable is imported under the
        // same simple name.
        org.beast.data.relay.Pageable relay = new org.beast.data.relay.Pageable();
        relay.setFirst(1);
        relay.setAfter(ids.get(0));
        Connection<Template> connection = iview.connectTemplate(query, relay).getData();
        // With first 1 after ids.get(0), the slice holds only ids.get(1). ids.get(2) still
        // follows, so hasNext must be true.
        assertEquals(ids.get(1), connection.getItems().get(0).getId());
        assertTrue(connection.isHasNext());
    }

    @Test
    void works() {
        Work work = new Work();
        work.setOwnerId("work-owner");
        Work created = iview.createWork(work).getData();
        assertEquals("work-owner", iview.getWorkById(created.getId()).getData().getOwnerId());

        CreateWorkByTemplate byTemplate = new CreateWorkByTemplate();
        byTemplate.setRefTemplateId("t1");
        String fromTemplate = iview.createWork(byTemplate).getData().getId();
        DocumentObject object = new DocumentObject();
        object.setSchema(Schema.valueOf("work-schema"));
        CreateWorkByDocument byDocument = new CreateWorkByDocument();
        byDocument.setByDocumentId(iview.createDocumentObject(object).getData().getId());
        Work fromDocument = iview.createWorkByDocument(byDocument).getData();
        // A work built from a document object carries that object as its document, with the same
        // id.
        assertEquals(byDocument.getByDocumentId(), fromDocument.getDocument().getId());

        WorkQueryInput query = new WorkQueryInput();
        query.setDocumentSchema(Schema.valueOf("work-schema"));
        // The work's own creation time with Gte includes it. The result is only this work, because
        // no other work has a document with this schema.
        query.setCreatedAtGte(fromDocument.getCreatedAt());
        assertEquals(List.of(fromDocument), iview.findWorksBy(query, Pageable.unpaged(), null).getData());
        // Gt is added beside Gte with the same instant. Gt excludes that instant, so the count
        // drops to zero.
        query.setCreatedAtGt(fromDocument.getCreatedAt());
        assertEquals(0L, iview.countWorksBy(query).getData());

        created.setType("poster");
        iview.saveWork(created.getId(), created);
        Work patch = new Work();
        patch.setRefTemplateId("t2");
        // saveWork stores type "poster", and a patch that sets only refTemplateId must leave that
        // type in place.
        assertEquals("poster", iview.patchWork(created.getId(), patch).getData().getType());
        WorkTransfer transfer = new WorkTransfer();
        transfer.setOwnerId("new-owner");
        iview.transferWork(created.getId(), transfer);
        // After the transfer, a fresh lookup by id shows the new owner.
        assertEquals("new-owner", iview.findWorksByIdIn(List.of(created.getId())).getData().get(0).getOwnerId());

        iview.discardWorkById(created.getId());
        assertEquals(fromTemplate, iview.deleteWorkById(fromTemplate).getData().getId());
        // Discard and delete both remove works, and looking up both ids afterwards gives an empty
        // list rather than an error.
        assertEquals(List.of(), iview.findWorksByIdIn(List.of(created.getId(), fromTemplate)).getData());
    }

    @Test
    void workRenderAndReleasePage() {
        String id = iview.createWork(new Work()).getData().getId();
        // The render url is expected to contain the work id.
        assertTrue(iview.renderWork(id).getData().getUrl().contains(id));
        // Rendering the cover stores it, so the cover read afterwards equals the one just
        // rendered.
        assertEquals(iview.renderWorkCover(id).getData(), iview.getWorkCover(id).getData());

        // Before any release, a work has no page and the lookup returns an error code.
        assertEquals("IVIEW_ERR_PAGE_MISSING", iview.findReleaseWorkPage(id).getErrorCode());
        ReleasePageInput input = new ReleasePageInput();
        input.setTitle("first");
        String page = iview.releaseWorkPage(id, input).getData().getId();
        input.setTitle("second");
        assertEquals(page, iview.releaseWorkPage(id, input).getData().getId());
        // Releasing twice reuses the work's one page: the id is unchanged and the title becomes
        // the second one.
        assertEquals("second", iview.findReleaseWorkPage(id).getData().getTitle());
    }

    @Test
    void pages() {
        String source = iview.createWork(new Work()).getData().getId();
        Page page = iview.releaseWorkPage(source, new ReleasePageInput()).getData();
        assertEquals(page, iview.findPageBySource(source).getData());
        // Looking up by several sources returns only the pages that exist, and "other" matches
        // none.
        assertEquals(List.of(page), iview.findPagesBySourceIn(List.of(source, "other")).getData());
        assertEquals(List.of(page), iview.findPagesByIdIn(List.of(page.getId())).getData());

        page.setTitle("put");
        assertEquals("put", iview.putPage(page.getId(), page).getData().getTitle());
        Page patch = new Page();
        patch.setTitle("patched");
        // A patch with only a title must keep the page's source.
        assertEquals(source, iview.patchPage(page.getId(), patch).getData().getSource());
        patch.setTitle("saved");
        assertEquals("saved", iview.savePage(page.getId(), patch).getData().getTitle());
        // The save is sent as a raw JSON node, and the read back must show its title.
        iview.savePageById(page.getId(), JsonNodeFactory.instance.objectNode().put("title", "node"));
        assertEquals("node", iview.findPageById(page.getId()).getData().getTitle());

        assertNotNull(iview.renderSharePoster(page.getId(), new CreateSharePosterInput()).getData().getUrl());
        assertNotNull(iview.renderQRCodeSharePoster(page.getId(), new CreateQRCodeSharePosterInput()).getData().getUrl());
        assertNull(iview.visitPage(page.getId(), new ViewVisit()).getErrorCode());
        assertEquals(page.getId(), iview.deletePageById(page.getId()).getData().getId());
        assertEquals("IVIEW_ERR_PAGE_MISSING", iview.findPageById(page.getId()).getErrorCode());
        // Deleting the page leaves the work it came from in place.
        assertEquals(source, iview.getWorkById(source).getData().getId());
    }

    @Test
    void shares() {
        String work = iview.createWork(new Work()).getData().getId();
        Share share = iview.shareWork(work).getData();
        assertEquals(work, share.getTarget());
        // Sharing the same work twice returns the existing share instead of creating a second one.
        assertEquals(share, iview.shareWork(work).getData());
        assertEquals(share, iview.findShareById(share.getId()).getData());
        assertEquals(share, iview.findShareByTarget(share.getTarget()).getData());
        assertEquals("IVIEW_ERR_SHARE_MISSING", iview.findShareByTarget("none").getErrorCode());
    }

    @Test
    void exports() {
        CreateExportInput input = new CreateExportInput();
        // The assertions expect the export to be created and read back even though "w1" was never
        // created as a work.
        input.setWorkId("w1");
        input.setFormat("pdf");
        Export export = painter.export(input).getData();
        assertEquals("w1", painter.getExport(export.getId()).getData().getWorkId());
        assertEquals(List.of(export), painter.findExportsByIdIn(List.of(export.getId())).getData());
        assertEquals("PAINTER_ERR_EXPORT_MISSING", painter.getExport("none").getErrorCode());
    }
}
