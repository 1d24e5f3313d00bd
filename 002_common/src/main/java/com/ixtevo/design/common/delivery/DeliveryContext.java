package com.ixtevo.design.common.delivery;

/**
 * 投放上下文
 */
public class DeliveryContext {
}
