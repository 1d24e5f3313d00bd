package com.ixtevo.design.common.delivery;

/**
 * 广告投放
 */
public class AdDelivery {
}
