/*
 * Declares a Spring Cloud OpenFeign client in which each method maps to one HTTP call on the
 * service named firefly-design-iview. The calls cover audio and image assets, document objects,
 * templates, works, published pages and shares, and every reply is wrapped in ReturnResult. Query
 * methods take a filter bean that @SpringQueryMap flattens into query parameters, plus paging.
 * Most of them have a count method that takes the same filter. Works reach pages through
 * release-page, and pages and shares can also be found by their source or target id.
 */
package com.ixtevo.design.iview.client;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ixtevo.design.data.Audio;
import com.ixtevo.design.data.CreateWorkByDocument;
import com.ixtevo.design.data.DocumentObject;
import com.ixtevo.design.data.Image;
import com.ixtevo.design.data.Page;
import com.ixtevo.design.data.Share;
import com.ixtevo.design.data.Template;
import com.ixtevo.design.data.ViewVisit;
import com.ixtevo.design.data.Work;
import com.ixtevo.design.data.WorkTransfer;
import com.ixtevo.design.iview.client.dto.AudioQueryInput;
import com.ixtevo.design.iview.client.dto.CreateQRCodeSharePosterInput;
import com.ixtevo.design.iview.client.dto.CreateSharePosterInput;
import com.ixtevo.design.iview.client.dto.DocumentCopyInput;
import com.ixtevo.design.iview.client.dto.ImageQueryInput;
import com.ixtevo.design.iview.client.dto.ReleasePageInput;
import com.ixtevo.design.iview.client.dto.TemplateQueryInput;
import com.ixtevo.design.iview.client.dto.TemplateQuerySliceInput;
import com.ixtevo.design.iview.client.dto.WorkQueryInput;
import com.ixtevo.design.si.Document;
import com.ixtevo.design.si.Picture;

import java.util.List;

import javax.annotation.Nullable;

import org.beast.data.domain.PageResult;
import org.beast.data.message.ReturnResult;
import org.beast.data.relay.Connection;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The string is the client name used to locate the target service, so changing it redirects every
 * method below.
 */
@FeignClient(
        "firefly-design-iview"
)
public interface IViewClient {

    // Audio
    @GetMapping("/api/audios/{id}")
    ReturnResult<Audio> getAudio(@PathVariable String id);
    /**
     * The filter bean's fields become query parameters, the Pageable supplies paging and sorting,
     * and after is an optional cursor that may be null.
     */
    @GetMapping("/api/audios")
    ReturnResult<List<Audio>> queryAudiosBy(@SpringQueryMap AudioQueryInput query, Pageable pageable, @Nullable @RequestParam("after") String after);
    @GetMapping("/api/audios/count")
    ReturnResult<Long> countAudiosBy(@SpringQueryMap AudioQueryInput query);

    // Image
    @GetMapping("/api/images/{id}")
    ReturnResult<Image> getImage(@PathVariable String id);
    @GetMapping("/api/images")
    ReturnResult<List<Image>> queryImagesBy(@SpringQueryMap ImageQueryInput query, Pageable pageable, @Nullable @RequestParam("after")  String after);
    @GetMapping("/api/images/count")
    ReturnResult<Long> countImagesBy(@SpringQueryMap ImageQueryInput query);

    // Document Objects
    @GetMapping("/api/document-objects")
    ReturnResult<List<DocumentObject>> findDocumentsByIds(@RequestParam List<String> ids);

    @PostMapping("/api/document-objects")
    ReturnResult<DocumentObject> createDocumentObject(@RequestBody DocumentObject documentObject);

    @PostMapping("/api/document-objects/{id}/detach")
    ReturnResult<DocumentObject> detachDocumentObject(@PathVariable String id);

    /**
     * The id sits inside a literal copy= path segment, so the call goes to
     * /api/document-objects/copy=<copyId> with the copy options as the JSON body.
     */
    @PostMapping("/api/document-objects/copy={copyId}")
    ReturnResult<DocumentObject> cloneDocumentObject(@PathVariable String copyId, @RequestBody DocumentCopyInput copyInput);

    @GetMapping("/api/document-objects/{id}")
    ReturnResult<DocumentObject> findDocumentObjectById(@PathVariable String id);

    /**
     * Reads the Document content of a document object, which is separate from the DocumentObject
     * record returned above; saveDocument below posts a whole document to this same path.
     */
    @GetMapping("/api/document-objects/{id}/document")
    ReturnResult<Document> getDocumentById(@PathVariable String id);

    @PostMapping("/api/document-objects/{id}/document")
    ReturnResult<Document> saveDocument(@PathVariable String id, @RequestBody Document document);


    // Template
    @GetMapping("/api/templates")
    ReturnResult<List<Template>> findTemplatesBy(@SpringQueryMap TemplateQuerySliceInput query, Pageable pageable);

    /**
     * Takes the same filter as findTemplatesBy but calls the /page endpoint, which returns a
     * PageResult instead of a bare list.
     */
    @GetMapping("/api/templates/page")
    ReturnResult<PageResult<Template>> findTemplatesPageBy(@SpringQueryMap TemplateQuerySliceInput query, Pageable pageable);

    /**
     * Counting and the first and last lookups take TemplateQueryInput, while both list calls above
     * take TemplateQuerySliceInput.
     */
    @GetMapping("/api/templates/count")
    ReturnResult<Long> countTemplatesBy(@SpringQueryMap TemplateQueryInput query);

    @GetMapping("/api/templates/{id}")
    ReturnResult<Template> getTemplateById(@PathVariable String id);

    @GetMapping("/api/templates/first")
    ReturnResult<Template> findFirstTemplate(@SpringQueryMap TemplateQueryInput query);

    @GetMapping("/api/templates/last")
    ReturnResult<Template> findLastTemplate(@SpringQueryMap TemplateQueryInput query);

    /**
     * The fully qualified relay Pageable is needed because the imported Spring Pageable already
     * holds the simple name; the reply is a Connection rather than a list.
     */
    @GetMapping("/api/templates/connection")
    ReturnResult<Connection<Template>> connectTemplate(@SpringQueryMap TemplateQueryInput query, org.beast.data.relay.Pageable pageable);

    // Work
    @GetMapping("/api/works")
    ReturnResult<List<Work>> findWorksByIdIn(@RequestParam("ids") List<String> ids);

    /**
     * Shares GET /api/works with findWorksByIdIn, so the two calls differ only in the query
     * parameters they send.
     */
    @GetMapping("/api/works")
    ReturnResult<List<Work>> findWorksBy(@SpringQueryMap WorkQueryInput query, Pageable pageable, @Nullable @RequestParam("after") String after);

    @GetMapping("/api/works/count")
    ReturnResult<Long> countWorksBy(@SpringQueryMap WorkQueryInput query);

    @PostMapping("/api/works")
    ReturnResult<Work> createWork(@RequestBody Work work);

    @PostMapping("/api/works/by-document")
    ReturnResult<Work> createWorkByDocument(@RequestBody CreateWorkByDocument input);

    @GetMapping("/api/works/{id}")
    ReturnResult<Work> getWorkById(@PathVariable String id);

    /**
     * saveWork uses PUT and patchWork uses PATCH on the same path with the same Work body, so only
     * the HTTP method tells them apart.
     */
    @PutMapping("/api/works/{id}")
    ReturnResult<Work> saveWork(@PathVariable String id, @RequestBody Work work);

    @PatchMapping("/api/works/{id}")
    ReturnResult<Work> patchWork(@PathVariable String id, @RequestBody Work work);

    /**
     * Discard is a POST action that returns no payload, unlike deleteWorkById, which uses DELETE
     * and returns the Work.
     */
    @PostMapping("/api/works/{id}/discard")
    ReturnResult<Void> discardWorkById(@PathVariable String id);

    @DeleteMapping("/api/works/{id}")
    ReturnResult<Work> deleteWorkById(@PathVariable String id);

    @PostMapping("/api/works/{id}/transfer")
    ReturnResult<Void> transferWork(@PathVariable String id, @RequestBody WorkTransfer transfer);

    @GetMapping("/api/works/{id}/cover")
    ReturnResult<Picture> getWorkCover(@PathVariable String id);

    /**
     * Both render calls are POSTs, while getWorkCover reads the cover with GET; all three return a
     * Picture.
     */
    @PostMapping("/api/works/{id}/render/cover")
    ReturnResult<Picture> renderWorkCover(@PathVariable String id);

    @PostMapping("/api/works/{id}/render")
    ReturnResult<Picture> renderWork(@PathVariable String id);

    /**
     * The same release-page path is read with GET and written with POST, which takes a
     * ReleasePageInput; both return the Page.
     */
    @GetMapping("/api/works/{id}/release-page")
    ReturnResult<Page> findReleaseWorkPage(@PathVariable String id);

    @PostMapping("/api/works/{id}/release-page")
    ReturnResult<Page> releaseWorkPage(@PathVariable String id, @RequestBody ReleasePageInput input);

    @PostMapping("/api/works/{id}/share")
    ReturnResult<Share> shareWork(@PathVariable String id);

    // Page

    @GetMapping("/api/pages")
    ReturnResult<List<Page>> findPagesByIdIn(@RequestParam("ids") List<String> ids);

    @GetMapping("/api/pages/{id}")
    ReturnResult<Page> findPageById(@PathVariable String id);

    /**
     * Source and target lookups put a literal source= or sources= prefix in the path segment
     * instead of using a query parameter; the plural form binds a List as the path variable.
     */
    @GetMapping("/api/pages/source={sourceId}")
    ReturnResult<Page> findPageBySource(@PathVariable String sourceId);

    @GetMapping("/api/pages/sources={sourceIds}")
    ReturnResult<List<Page>> findPagesBySourceIn(@PathVariable List<String> sourceIds);

    @PutMapping("/api/pages/{id}")
    ReturnResult<Page> putPage(@PathVariable String id, @RequestBody Page page);

    /**
     * savePage, patchPage and savePageById all send PATCH to /api/pages/{id}, and putPage above
     * uses PUT. The first two post a full Page, while savePageById posts a Jackson ObjectNode that
     * holds only the fields the caller sets.
     */
    @PatchMapping("/api/pages/{id}")
    ReturnResult<Page> savePage(@PathVariable String id, @RequestBody Page page);

    @PatchMapping("/api/pages/{id}")
    ReturnResult<Page> patchPage(@PathVariable String id, @RequestBody Page page);

    @PatchMapping("/api/pages/{id}")
    ReturnResult<Page> savePageById(@PathVariable String id, @RequestBody ObjectNode page);

    @DeleteMapping("/api/pages/{id}")
    ReturnResult<Page> deletePageById(@PathVariable String id);

    /**
     * The two poster calls differ only in path and input type, and both inputs hold the same
     * single qrcodeUrl field.
     */
    @PostMapping("/api/pages/{id}/share-poster")
    ReturnResult<Picture> renderSharePoster(@PathVariable String id, @RequestBody CreateSharePosterInput input);

    @PostMapping("/api/pages/{id}/qrcode-share-poster")
    ReturnResult<Picture> renderQRCodeSharePoster(@PathVariable String id, @RequestBody CreateQRCodeSharePosterInput input);

    /**
     * The wildcard result declares no payload type, so callers get the wrapper without a typed
     * body.
     */
    @PostMapping("/api/pages/{id}/visit")
    ReturnResult<?> visitPage(@PathVariable String id, @RequestBody ViewVisit viewVisit);

    // Share
    @GetMapping("/api/shares/{id}")
    ReturnResult<Share> findShareById(@PathVariable String id);

    /**
     * Finds a share through a target= path segment, in the same way findPageBySource finds a page.
     */
    @GetMapping("/api/shares/target={targetId}")
    ReturnResult<Share> findShareByTarget(@PathVariable String targetId);
}
