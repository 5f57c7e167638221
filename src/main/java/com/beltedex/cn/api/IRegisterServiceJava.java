package com.beltedex.cn.api;

import java.util.Map;

/**
 * A module's registration: puts "interface name -> exported class" into the registry's map.
 * Listed in META-INF/services/com.beltedex.cn.api.IRegisterServiceJava.
 */
public interface IRegisterServiceJava {
    void registerService(Map<String, Class> servicesMap);
}
