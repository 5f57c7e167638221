/*
 * Assigns case numbers to MessageBodyType ordinals: ONLY_HEADER 1, JSON 2, FILE 3, STREAM 4. A
 * NoSuchFieldError for a missing constant is caught per entry, so the remaining entries still get
 * filled. Any slot without a number holds 0.
 */
package unnamed;

import com.lannoro.vis.common.EagvisEnum;

public final class MessageBodyTypeMap2 {
    /**
     * Holds one int per constant; the index is the ordinal and the value is the case number.
     */
    public static final int[] $SwitchMap$com$lannoro$vis$common$EagvisEnum$MessageBodyType = new int[EagvisEnum.MessageBodyType.values().length];

    static {
        try {
            $SwitchMap$com$lannoro$vis$common$EagvisEnum$MessageBodyType[EagvisEnum.MessageBodyType.ONLY_HEADER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lannoro$vis$common$EagvisEnum$MessageBodyType[EagvisEnum.MessageBodyType.JSON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lannoro$vis$common$EagvisEnum$MessageBodyType[EagvisEnum.MessageBodyType.FILE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lannoro$vis$common$EagvisEnum$MessageBodyType[EagvisEnum.MessageBodyType.STREAM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
