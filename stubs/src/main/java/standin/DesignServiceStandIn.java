// Stand-in for the firefly-design-iview and firefly-design-painter services, which can't be had here:
// keeps in memory the JSON it is sent, per collection, and answers the routes that IViewClient and PainterClient call.
// No renderer: a picture is a url that names what was asked for.
package standin;

import static com.fasterxml.jackson.databind.node.JsonNodeFactory.instance;
import static com.ixtevo.design.common.MessageErrors.*;
import static org.beast.data.message.ReturnResult.success;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ixtevo.design.common.MessageErrors;

import jakarta.servlet.http.HttpServletRequest;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.beast.data.domain.PageResult;
import org.beast.data.message.ReturnResult;
import org.beast.data.relay.Connection;
import org.beast.data.relay.Pageable;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.*;

@RestController
@RequestMapping("/api")
public class DesignServiceStandIn {

    private static final Map<String, MessageErrors> MISSING = Map.of(
            "audios", IVIEW_ERR_MATERIAL_MISSING, "images", IVIEW_ERR_MATERIAL_MISSING,
            "document-objects", IVIEW_ERR_DOCUMENT_MISSING, "templates", IVIEW_ERR_TEMPLATE_MISSING,
            "works", IVIEW_ERR_WORK_MISSING, "pages", IVIEW_ERR_PAGE_MISSING,
            "shares", IVIEW_ERR_SHARE_MISSING, "exports", PAINTER_ERR_EXPORT_MISSING);

    private static final Set<String> PAGING = Set.of("page", "size", "sort", "after");

    private static final Pattern BOUND = Pattern.compile("(\\w+?)(Gte?|Lte?)");

    private final Map<String, Map<String, ObjectNode>> store = new ConcurrentHashMap<>();

    static class Missing extends RuntimeException {
        final MessageErrors error;

        Missing(String collection) {
            this.error = MISSING.get(collection);
        }
    }

    @ExceptionHandler(Missing.class)
    public ReturnResult<?> missing(Missing e) {
        return ReturnResult.error(e.error);
    }

    private Map<String, ObjectNode> items(String collection) {
        return store.computeIfAbsent(collection, c -> new LinkedHashMap<>());
    }

    private ObjectNode get(String collection, String id) {
        ObjectNode item = items(collection).get(id);
        if (item == null) {
            throw new Missing(collection);
        }
        return item;
    }

    private ObjectNode save(String collection, ObjectNode item) {
        if (!item.hasNonNull("id")) {
            item.put("id", UUID.randomUUID().toString());
        }
        if (!item.hasNonNull("createdAt")) {
            item.put("createdAt", Instant.now().toString());
        }
        items(collection).put(item.get("id").asText(), item);
        return item;
    }

    private Optional<ObjectNode> findBy(String collection, String field, String value) {
        return filter(collection, MultiValueMap.fromSingleValue(Map.of(field, value))).findFirst();
    }

    private Stream<ObjectNode> filter(String collection, MultiValueMap<String, String> query) {
        return items(collection).values().stream()
                .filter(item -> query.entrySet().stream().allMatch(q -> matches(item, q.getKey(), q.getValue())));
    }

    private static boolean matches(ObjectNode item, String key, List<String> values) {
        if (PAGING.contains(key)) {
            return true;
        }
        Matcher bound = BOUND.matcher(key);
        if (bound.matches()) {
            int order = Instant.parse(item.path(bound.group(1)).asText()).compareTo(Instant.parse(values.get(0)));
            return switch (bound.group(2)) {
                case "Gt" -> order > 0;
                case "Gte" -> order >= 0;
                case "Lt" -> order < 0;
                default -> order <= 0;
            };
        }
        return values.contains(item.at("/" + (key.equals("ids") ? "id" : key).replace('.', '/')).asText());
    }

    private static List<ObjectNode> slice(Stream<ObjectNode> items, String after, long skip, long size) {
        if (after != null) {
            items = items.dropWhile(item -> !after.equals(item.path("id").asText())).skip(1);
        }
        return items.skip(skip).limit(size).toList();
    }

    @GetMapping("/{collection}")
    public ReturnResult<List<ObjectNode>> query(@PathVariable String collection, @RequestParam MultiValueMap<String, String> query,
                                                @RequestParam(required = false) String after,
                                                @RequestParam(defaultValue = "0") long page,
                                                @RequestParam(defaultValue = "2147483647") long size) {
        return success(slice(filter(collection, query), after, page * size, size));
    }

    @GetMapping("/{collection}/page")
    public ReturnResult<PageResult<ObjectNode>> page(@PathVariable String collection, @RequestParam MultiValueMap<String, String> query,
                                                     @RequestParam(defaultValue = "0") long page,
                                                     @RequestParam(defaultValue = "2147483647") long size) {
        PageResult<ObjectNode> result = new PageResult<>();
        result.setContent(slice(filter(collection, query), null, page * size, size));
        result.setTotal(filter(collection, query).count());
        return success(result);
    }

    @RequestMapping(value = "/{collection}/connection", method = {RequestMethod.GET, RequestMethod.POST})
    public ReturnResult<Connection<ObjectNode>> connection(@PathVariable String collection, @RequestParam MultiValueMap<String, String> query,
                                                           @RequestBody Pageable pageable) {
        List<ObjectNode> items = slice(filter(collection, query), pageable.getAfter(), 0, pageable.getFirst() + 1L);
        Connection<ObjectNode> connection = new Connection<>();
        connection.setHasNext(items.size() > pageable.getFirst());
        connection.setItems(items.subList(0, Math.min(items.size(), pageable.getFirst())));
        return success(connection);
    }

    @GetMapping("/{collection}/count")
    public ReturnResult<Long> count(@PathVariable String collection, @RequestParam MultiValueMap<String, String> query) {
        return success(filter(collection, query).count());
    }

    @GetMapping("/{collection}/first")
    public ReturnResult<ObjectNode> first(@PathVariable String collection, @RequestParam MultiValueMap<String, String> query) {
        return success(filter(collection, query).findFirst().orElseThrow(() -> new Missing(collection)));
    }

    @GetMapping("/{collection}/last")
    public ReturnResult<ObjectNode> last(@PathVariable String collection, @RequestParam MultiValueMap<String, String> query) {
        return success(filter(collection, query).reduce((a, b) -> b).orElseThrow(() -> new Missing(collection)));
    }

    @PostMapping("/{collection}")
    public ReturnResult<ObjectNode> create(@PathVariable String collection, @RequestBody ObjectNode item) {
        return success(save(collection, item));
    }

    @GetMapping("/{collection}/{id}")
    public ReturnResult<ObjectNode> find(@PathVariable String collection, @PathVariable String id) {
        return success(get(collection, id));
    }

    @PutMapping("/{collection}/{id}")
    public ReturnResult<ObjectNode> put(@PathVariable String collection, @PathVariable String id, @RequestBody ObjectNode item) {
        get(collection, id);
        return success(save(collection, item.put("id", id)));
    }

    @PatchMapping("/{collection}/{id}")
    public ReturnResult<ObjectNode> patch(@PathVariable String collection, @PathVariable String id, @RequestBody ObjectNode fields) {
        ObjectNode item = get(collection, id);
        fields.fields().forEachRemaining(field -> {
            if (!field.getValue().isNull()) {
                item.set(field.getKey(), field.getValue());
            }
        });
        return success(item.put("id", id));
    }

    @DeleteMapping("/{collection}/{id}")
    public ReturnResult<ObjectNode> delete(@PathVariable String collection, @PathVariable String id) {
        get(collection, id);
        return success(items(collection).remove(id));
    }

    @PostMapping({"/{collection}/{id}/render", "/{collection}/{id}/render/cover",
            "/{collection}/{id}/share-poster", "/{collection}/{id}/qrcode-share-poster"})
    public ReturnResult<ObjectNode> picture(@PathVariable String collection, @PathVariable String id, HttpServletRequest request) {
        ObjectNode item = get(collection, id);
        ObjectNode picture = instance.objectNode().put("url", request.getRequestURI() + ".png");
        if (request.getRequestURI().endsWith("/cover")) {
            item.set("cover", picture);
        }
        return success(picture);
    }

    @GetMapping("/{collection}/{id}/cover")
    public ReturnResult<?> cover(@PathVariable String collection, @PathVariable String id) {
        return success(get(collection, id).get("cover"));
    }

    @PostMapping("/works/by-document")
    public ReturnResult<ObjectNode> createWorkByDocument(@RequestBody ObjectNode input) {
        input.set("document", get("document-objects", input.path("byDocumentId").asText()));
        return success(save("works", input));
    }

    @PostMapping("/works/{id}/discard")
    public ReturnResult<?> discard(@PathVariable String id) {
        delete("works", id);
        return success(null);
    }

    @PostMapping("/works/{id}/transfer")
    public ReturnResult<?> transfer(@PathVariable String id, @RequestBody ObjectNode transfer) {
        patch("works", id, transfer);
        return success(null);
    }

    @PostMapping("/works/{id}/release-page")
    public ReturnResult<ObjectNode> releasePage(@PathVariable String id, @RequestBody ObjectNode input) {
        get("works", id);
        ObjectNode page = findBy("pages", "source", id).orElseGet(() -> instance.objectNode().put("source", id));
        return success(save("pages", page.put("title", input.path("title").asText(null))));
    }

    @PostMapping("/works/{id}/share")
    public ReturnResult<ObjectNode> share(@PathVariable String id) {
        get("works", id);
        return success(findBy("shares", "target", id)
                .orElseGet(() -> save("shares", instance.objectNode().put("target", id))));
    }

    @PostMapping({"/document-objects/copy={id}", "/document-objects/{id}/detach"})
    public ReturnResult<ObjectNode> copy(@PathVariable String id, @RequestBody(required = false) ObjectNode input) {
        ObjectNode copy = get("document-objects", id).deepCopy();
        copy.remove(List.of("id", "createdAt"));
        if (input != null) {
            copy.set("ownerId", input.get("ownerId"));
        }
        return success(save("document-objects", copy));
    }

    @GetMapping("/document-objects/{id}/document")
    public ReturnResult<?> document(@PathVariable String id) {
        return success(get("document-objects", id).get("document"));
    }

    @PostMapping("/document-objects/{id}/document")
    public ReturnResult<?> document(@PathVariable String id, @RequestBody ObjectNode document) {
        get("document-objects", id).set("document", document);
        return success(document);
    }

    @GetMapping({"/pages/source={id}", "/works/{id}/release-page"})
    public ReturnResult<ObjectNode> pageBySource(@PathVariable String id) {
        return success(findBy("pages", "source", id).orElseThrow(() -> new Missing("pages")));
    }

    @GetMapping("/pages/sources={ids}")
    public ReturnResult<List<ObjectNode>> pagesBySources(@PathVariable List<String> ids) {
        return success(filter("pages", MultiValueMap.fromMultiValue(Map.of("source", ids))).toList());
    }

    @PostMapping("/pages/{id}/visit")
    public ReturnResult<ObjectNode> visit(@PathVariable String id, @RequestBody ObjectNode visit) {
        get("pages", id);
        return success(save("visits", visit.put("pageId", id)));
    }

    @GetMapping("/shares/target={id}")
    public ReturnResult<ObjectNode> shareByTarget(@PathVariable String id) {
        return success(findBy("shares", "target", id).orElseThrow(() -> new Missing("shares")));
    }
}
