/*
 * Declares a Feign client for the painter service, fetching exports by id list or single id and
 * creating them; Spring generates the implementation and wraps each payload in ReturnResult.
 */
package com.ixtevo.design.painter.client;

import com.ixtevo.design.data.CreateExportInput;
import com.ixtevo.design.data.Export;

import java.util.List;

import org.beast.data.message.ReturnResult;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The service name is resolved through Spring Cloud discovery, not a fixed URL.
 */
@FeignClient("firefly-design-painter")
public interface PainterClient {
    /**
     * The ids travel as query parameters on the same path as the POST below; only the HTTP method
     * tells them apart.
     */
    @GetMapping("/api/exports")
    ReturnResult<List<Export>> findExportsByIdIn(@RequestParam List<String> ids);

    @GetMapping("/api/exports/{id}")
    ReturnResult<Export> getExport(@PathVariable String id);

    @PostMapping("/api/exports")
    ReturnResult<Export> export(@RequestBody CreateExportInput input);
}
