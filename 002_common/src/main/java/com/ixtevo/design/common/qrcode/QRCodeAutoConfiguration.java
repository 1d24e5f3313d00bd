/*
 * Declares one QRCodeGenerator bean; proxyBeanMethods=false means direct calls to generator() are
 * not intercepted and create new instances.
 */
package com.ixtevo.design.common.qrcode;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 二维码生成器自动配置
 */
@Configuration(proxyBeanMethods = false)
public class QRCodeAutoConfiguration {

    @Bean
    public QRCodeGenerator generator() {
        return new QRCodeGenerator();
    }
}
