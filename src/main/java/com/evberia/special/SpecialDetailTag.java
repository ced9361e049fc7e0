package com.evberia.special;

/**
 * 详情
 */
public interface SpecialDetailTag {
}
