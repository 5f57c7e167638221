package com.beltedex.cn.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the class that a module exports through the service registry. isPrLoad: create it when
 * the registry starts instead of at its first {@code get()}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MMExportService {
    String moduleName();

    boolean isPrLoad() default false;
}
