/*
 * Maps each FileCategory constant's ordinal to a fixed case number, MOVIES through OTHER as 1 to
 * 6, so a switch can branch on the int. Each assignment has its own try, so a constant absent from
 * the loaded enum throws NoSuchFieldError, which is swallowed. That leaves its slot at 0, the
 * array default, as it does for any constant not listed.
 */
package unnamed;

import com.lannoro.vis.common.EagvisEnum;

public final class FileCategoryIndexMap {
    /**
     * Has one slot per constant present when the class loads; the index is the ordinal and the
     * value is the case number.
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
