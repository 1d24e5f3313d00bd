/*
 * Starts the application, scanning com.ixtevo.design and standin for beans and com.ixtevo.design
 * for Feign clients. It then creates an invitation work owned by "example" through IViewClient,
 * reads that work back by id and prints it. Finally it asks PainterClient to export the same work
 * as pdf and prints the result.
 */
package com.ixtevo.design.example;

import com.ixtevo.design.data.CreateExportInput;
import com.ixtevo.design.data.Work;
import com.ixtevo.design.iview.client.IViewClient;
import com.ixtevo.design.painter.client.PainterClient;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 示例: 对着替身服务创建作品并导出
 */
@SpringBootApplication(scanBasePackages = {"com.ixtevo.design", "standin"})
@EnableFeignClients("com.ixtevo.design")
public class ExampleApplication {

    public static void main(String[] args) {
        // The try-with-resources closes the context once the calls finish, so the program ends
        // rather than keep the server running.
        try (ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, args)) {
            IViewClient iview = context.getBean(IViewClient.class);
            Work work = new Work();
            work.setOwnerId("example");
            work.setType("invitation");
            Work created = iview.createWork(work).getData();
            System.out.println("work: " + iview.getWorkById(created.getId()).getData());

            CreateExportInput input = new CreateExportInput();
            input.setWorkId(created.getId());
            input.setFormat("pdf");
            System.out.println("export: " + context.getBean(PainterClient.class).export(input).getData());
        }
    }
}
