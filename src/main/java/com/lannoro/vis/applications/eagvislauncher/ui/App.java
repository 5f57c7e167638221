/*
 * Application subclass: when the process is created it runs the base EagvisApplication setup
 * first, then initializes SpiderMan and the skin resources with this application as context.
 */
package com.lannoro.vis.applications.eagvislauncher.ui;

import com.lannoro.vis.applications.resources.skinfunction.skin.SkinInit;
import com.lannoro.vis.car.EagvisApplication;
import com.simple.spiderman.SpiderMan;

/**
 * @className   类名：App
 * @packageName 包名：com.lannoro.vis.applications.eagvislauncher.ui
 * @describe    描述：项目APP类
 */
public class App extends EagvisApplication {

    public App() {
    }


    @Override
    public void onCreate() {
        // The base setup runs first, before either initializer is given this context.
        super.onCreate();
        // 初始化SpiderMan
        SpiderMan.init(this);
        // 皮肤包初始化
        SkinInit.SkinInit(this);

    }
}
