/*
 * Defines named integer ID arrays, built once in the static block when the class is first
 * initialized. From then on every field is non-null, and the class has no other code. Each field
 * is final with no initializer, so under Java's rules it must be assigned exactly once in that
 * block, and a field added without an assignment there will not compile. The final modifier fixes
 * only the array reference, not its elements. Several arrays repeat values found in others, so the
 * same ID can sit at different indices in different arrays.
 */
package ui.style;

public final class AttrIds {
    /**
     * Every array below lists its values in ascending numeric order, and in each mixed array the
     * smaller 168xxxxx-range values come before the 2130xxxxxx-range ones. A reader that addresses
     * entries by index depends on those positions, so inserting a value shifts every index after
     * it.
     */
    public static final int[] mainAttrs;
    public static final int[] checkableAttrs;
    public static final int[] disabledAttrs;
    public static final int[] stateAttrs;
    public static final int[] progressAttrs;
    public static final int[] listAttrs;
    public static final int[] tabAttrs;
    public static final int[] sliderAttrs;
    public static final int[] labelAttrs;
    public static final int[] iconAttrs;
    public static final int[] textAttrs;
    public static final int[] badgeAttrs;
    public static final int[] chipAttrs;
    public static final int[] cardAttrs;
    public static final int[] dialogAttrs;
    public static final int[] dividerAttrs;
    public static final int[] frameAttrs;
    public static final int[] viewAttrs;
    public static final int[] shadowAttrs;
    public static final int[] spinnerAttrs;
    public static final int[] menuAttrs;
    public static final int[] toolbarAttrs;
    public static final int[] switchAttrs;
    public static final int[] pagerAttrs;
    public static final int[] recyclerAttrs;
    public static final int[] navigationAttrs;
    public static final int[] fontAttrs;
    public static final int[] rippleAttrs;
    public static final int[] scrollAttrs;

    static {
        // Twenty-nine entries. Six consecutive values, 2130968900 to 2130968905, also appear in
        // navigationAttrs, together with 2130969310, 2130969485, 2130969686 and 2130969785.
        mainAttrs = new int[]{2130968651, 2130968658, 2130968659, 2130968900, 2130968901, 2130968902, 2130968903,
                2130968904, 2130968905, 2130968944, 2130968962, 2130968963, 2130968993, 2130969085, 2130969092, 2130969100,
                2130969101, 2130969104, 2130969115, 2130969136, 2130969310, 2130969407, 2130969485, 2130969494, 2130969495,
                2130969686, 2130969690, 2130969785, 2130969807};
        // checkableAttrs, disabledAttrs and badgeAttrs each hold a single ID, so the only valid
        // index is 0.
        checkableAttrs = new int[]{16842931};
        disabledAttrs = new int[]{16843071};
        // Six entries, sharing its first two values and its last three with mainAttrs.
        stateAttrs = new int[]{2130968651, 2130968658, 2130968848, 2130969085, 2130969690, 2130969807};
        progressAttrs = new int[]{2130969014, 2130969121};
        listAttrs = new int[]{16842994, 2130968712, 2130968713, 2130969299, 2130969300, 2130969403, 2130969572,
                2130969586};
        tabAttrs = new int[]{16843033, 2130969606, 2130969783, 2130969784};
        sliderAttrs = new int[]{16843074, 2130969777, 2130969778, 2130969779};
        labelAttrs = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // Twenty-two entries. Its last four values, 2130969065, 2130969074, 2130969733 and
        // 2130969761, are also the last four of recyclerAttrs.
        iconAttrs = new int[]{16842804, 2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130968977,
                2130968978, 2130968979, 2130968980, 2130968982, 2130968983, 2130968984, 2130968985, 2130968996, 2130969043,
                2130969065, 2130969074, 2130969205, 2130969290, 2130969733, 2130969761};
        // The largest array here. Apart from its first two values it holds only 2130xxxxxx-range
        // IDs, many in consecutive runs such as 2130968580 to 2130968592.
        textAttrs = new int[]{16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
                2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968594,
                2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603,
                2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612,
                2130968616, 2130968625, 2130968626, 2130968627, 2130968628, 2130968643, 2130968684, 2130968705, 2130968706,
                2130968707, 2130968708, 2130968709, 2130968714, 2130968715, 2130968796, 2130968805, 2130968856, 2130968857,
                2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130968869, 2130968870, 2130968876, 2130968915,
                2130968958, 2130968959, 2130968960, 2130968964, 2130968966, 2130968987, 2130968988, 2130968990, 2130968991,
                2130968992, 2130969100, 2130969113, 2130969295, 2130969296, 2130969297, 2130969298, 2130969301, 2130969302,
                2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969433, 2130969434,
                2130969435, 2130969484, 2130969486, 2130969500, 2130969502, 2130969503, 2130969504, 2130969553, 2130969554,
                2130969555, 2130969556, 2130969602, 2130969603, 2130969699, 2130969744, 2130969746, 2130969747, 2130969748,
                2130969750, 2130969751, 2130969752, 2130969753, 2130969756, 2130969757, 2130969810, 2130969811, 2130969812,
                2130969813, 2130969845, 2130969868, 2130969869, 2130969870, 2130969871, 2130969872, 2130969873, 2130969874,
                2130969875, 2130969876, 2130969877};
        badgeAttrs = new int[]{2130968629};
        chipAttrs = new int[]{16843016, 2130968793, 2130968794, 2130968795};
        cardAttrs = new int[]{16843015, 2130968710, 2130968716, 2130968717};
        dialogAttrs = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968963, 2130968965, 2130969368,
                2130969568};
        dividerAttrs = new int[]{16843436, 16843437};
        frameAttrs = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // Twenty-three entries: thirteen 168xxxxx-range values followed by ten 2130xxxxxx-range
        // values.
        viewAttrs = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968615, 2130968631,
                2130968899, 2130969110, 2130969111, 2130969414, 2130969566, 2130969815};
        shadowAttrs = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969490,
                2130969684};
        spinnerAttrs = new int[]{16843126, 16843465, 2130969421};
        menuAttrs = new int[]{2130969423, 2130969429};
        toolbarAttrs = new int[]{16842970, 16843039, 16843296, 16843364, 2130968841, 2130968891, 2130968952,
                2130969081, 2130969112, 2130969206, 2130969496, 2130969497, 2130969551, 2130969552, 2130969685, 2130969694,
                2130969847};
        // Five entries; its last value, 2130969485, also appears in mainAttrs and navigationAttrs.
        switchAttrs = new int[]{16842930, 16843126, 16843131, 16843362, 2130969485};
        pagerAttrs = new int[]{16843044, 16843045, 16843074, 2130969571, 2130969604, 2130969697, 2130969698,
                2130969700, 2130969771, 2130969772, 2130969773, 2130969820, 2130969827, 2130969828};
        recyclerAttrs = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130969065, 2130969074, 2130969733, 2130969761};
        // Thirty entries, the most after textAttrs, with ten values in common with mainAttrs.
        navigationAttrs = new int[]{16842927, 16843072, 2130968711, 2130968849, 2130968850, 2130968900, 2130968901,
                2130968902, 2130968903, 2130968904, 2130968905, 2130969310, 2130969311, 2130969360, 2130969369, 2130969404,
                2130969405, 2130969485, 2130969686, 2130969688, 2130969689, 2130969785, 2130969797, 2130969798, 2130969799,
                2130969800, 2130969801, 2130969802, 2130969805, 2130969806};
        fontAttrs = new int[]{16842752, 16842970, 2130969425, 2130969428, 2130969763};
        rippleAttrs = new int[]{16842964, 2130968660, 2130968661};
        scrollAttrs = new int[]{16842960, 16842994, 16842995};
    }
}
