/*
 * Gives RequestProgress ENDING case 1 and EXCEPTION case 2 by ordinal. Every other constant stays
 * 0, and a constant missing at load time is skipped through the caught NoSuchFieldError.
 */
package unnamed;

import com.lannoro.vis.common.EagvisEnum;

public final class RequestProgressMap {
    static final int[] $SwitchMap$com$lannoro$vis$common$EagvisEnum$RequestProgress = new int[EagvisEnum.RequestProgress.values().length];

    static {
        try {
            $SwitchMap$com$lannoro$vis$common$EagvisEnum$RequestProgress[EagvisEnum.RequestProgress.ENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lannoro$vis$common$EagvisEnum$RequestProgress[EagvisEnum.RequestProgress.EXCEPTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
