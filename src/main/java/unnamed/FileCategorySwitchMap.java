/*
 * Gives each FileCategory ordinal a case number: MOVIES 1, MUSIC 2, PICTURES 3, SYN 4, TEMP 5,
 * OTHER 6. Because every entry catches its own NoSuchFieldError, a constant missing at run time
 * skips only its own line. Unfilled slots keep the default 0, which matches no numbered case.
 */
package unnamed;

import com.lannoro.vis.common.EagvisEnum;

public final class FileCategorySwitchMap {
    /**
     * Is indexed by ordinal; for example, the slot at MUSIC.ordinal() holds 2 after static setup.
     */
    public static final int[] $SwitchMap$com$lannoro$vis$common$EagvisEnum$FileCategory = new int[EagvisEnum.FileCategory.values().length];

    static {
        try {
            $SwitchMap$com$lannoro$vis$common$EagvisEnum$FileCategory[EagvisEnum.FileCategory.MOVIES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lannoro$vis$common$EagvisEnum$FileCategory[EagvisEnum.FileCategory.MUSIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lannoro$vis$common$EagvisEnum$FileCategory[EagvisEnum.FileCategory.PICTURES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lannoro$vis$common$EagvisEnum$FileCategory[EagvisEnum.FileCategory.SYN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lannoro$vis$common$EagvisEnum$FileCategory[EagvisEnum.FileCategory.TEMP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lannoro$vis$common$EagvisEnum$FileCategory[EagvisEnum.FileCategory.OTHER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
