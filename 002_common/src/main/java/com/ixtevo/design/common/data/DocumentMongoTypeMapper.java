package com.ixtevo.design.common.data;

import org.springframework.data.mongodb.core.convert.DefaultMongoTypeMapper;

/**
 * 专用于文档存储的类型映射器
 */
public class DocumentMongoTypeMapper extends DefaultMongoTypeMapper {
}
