/*
 * Constant permission name strings for the push service, each scoped to one of two application
 * packages.
 */
package com.lannoro.vis.applications.eaglauncher;

public final class Manifest {
    public static final class permission {
        public static final String eaglauncher = "getui.permission.GetuiService.com.lannoro.vis.applications.eaglauncher";
        public static final String geuisdk = "getui.permission.GetuiService.com.lannoro.geuisdk";
    }
}
