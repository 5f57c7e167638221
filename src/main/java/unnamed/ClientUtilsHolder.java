/*
 * Holds one ClientUtils, built with null at class load and returned to every caller.
 */
package unnamed;

import com.lannoro.vis.phone.ClientUtils;

public final class ClientUtilsHolder {
    private static final ClientUtils utils = new ClientUtils(null);

    private ClientUtilsHolder() {
    }

    public static ClientUtils getUtils() {
        return utils;
    }
}
