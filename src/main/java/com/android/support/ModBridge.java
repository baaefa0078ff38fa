package com.android.support;

import android.content.Context;
import android.os.Handler;

/**
 * Bridge to the native library's feature toggles.
 */
final class ModBridge {

    private static final short [] encodedStrings = {
            2970, 2965, 2944, 2973, 2946, 2961, 3028, 2970, 2971, 2944, 3028,
            2973, 2970, 2973, 2944, 2973, 2965, 2968, 2973, 2958, 2961, 2960,
            484, 489, 481, 487, 416, 486, 481, 489, 492, 485, 484, 442, 416, 827,
            804, 816, 824, 819, 808, 2808, 2813, 2806, 2802, 2797, 2809, 2801,
            2810, 2785, 2746, 2791, 2811, 2740, 2808, 2811, 2805, 2800, 2801,
            2800, 2559, 2544, 2533, 2552, 2535, 2548, 2520, 2559, 2552, 2533,
            2481, 2558, 2554, 2493, 2481, 2557, 2558, 2550, 2517, 2552, 2531,
            2476, 535, 539, 584, 591, 602, 591, 606, 518, 1458, 1469, 1448, 1461,
            1450, 1465, 1429, 1458, 1461, 1448, 1532, 1466, 1469, 1461, 1456,
            1465, 1464, 1510, 1532, 1458, 1469, 1448, 1461, 1450, 1465, 1532,
            1466, 1465, 1469, 1448, 1449, 1454, 1465, 1455, 1532, 1449, 1458,
            1469, 1450, 1469, 1461, 1456, 1469, 1470, 1456, 1465, 406, 405, 411,
            414, 474, 406, 403, 408, 412, 387, 407, 415, 404, 399, 474, 412, 411,
            403, 406, 415, 414, 448, 474, 404, 411, 398, 403, 396, 415, 474, 412,
            415, 411, 398, 399, 392, 415, 393, 474, 399, 404, 411, 396, 411, 403,
            406, 411, 408, 406, 415, -31634, 21007, 23049, 26224, 1660, 1638,
            24422, -29838, -1715, -29134, 18518, 24957, 21751, -30422, -1697,
            -29263, -28778, 25522, 22912, -1698, -30784, 20897, 22951, 26078,
            1490, 1480, 23752, -30500, -1309, 25301, 25283, -29284, 19448, 19444,
            22038, 28881, -1295, -29153, -29640, 24604, 23086, -1296, 2747, 2742,
            2742, 2810, 2747, 2734, 2734, 2728, 2739, 2744, 2735, 2734, 2751,
            2729, 2810, 2801, 2795, 2810, 2731, 2735, 2751, 2735, 2751, 2750,
            2240, 2263, 2243, 2247, 2263, 2241, 2246, 2291, 2270, 2270, 2291,
            2246, 2246, 2240, 2267, 2256, 2247, 2246, 2263, 2241, 2194, 2260,
            2259, 2267, 2270, 2263, 2262, -31665, 21038, 23080, 26193, 1629,
            1607, 24391, -29869, -1684, 31805, -32738, 3059, 23796, -30496,
            -1313, -29280, 19396, 25327, 22373, -30024, -1331, -29149, -29692,
            24608, 23058, -1332, 24071, -30189, -2004, 24602, 24588, -28845,
            18743, 18747, 21721, 29214, -1986, -29488, -28937, 25299, 22753,
            -1985, 1656, 1661, 1660, 1636, 1663, 1654, 1655, 1652, 1654, 1587,
            1592, 2883, 2834, 2838, 2822, 2838, 2822, 2823, 2162, 2149, 2161,
            2165, 2149, 2163, 2164, 2123, 2158, 2159, 2167, 2156, 2149, 2148,
            2151, 2149, 2080, 2150, 2145, 2153, 2156, 2149, 2148, 23824, -30460,
            -1221, 2280, 2302, 2287, 2265, 2292, 2298, 2287, 2251, 2292, 2284,
            2302, 2281, 2227, 433, 440, 510, 505, 497, 500, 509, 508, 1453, 1440,
            1454, 1467, 1439, 1440, 1464, 1450, 1469, 1522, 701, 751, 760, 750,
            744, 753, 745, 672, 452, 407, 400, 389, 400, 385, 473, -31157, 32137,
            22234, 28999, 22249, 19071, 21949, 22912, 21761, -28257, -1176,
            25616, 23935, 32137, 22234, -31643, 28999, -31881, 30901, 21478,
            29819, 21461, 20291, 20609, 23740, 24142, 21857, -428, 30901, 21478,
            20291, 20675, 27846, -32423, 29819, 21461, -32732, 31718, 20661,
            30504, 20614, 19472, 21458, 24559, 23837, 22066, -761, -30088, 19484,
            27006, 21813, 20669, -29344, -751, -29242, 21368, 27685, 24594, 22035,
            -31753, 20661, 30466, 26453, -31621, 32697, 21738, 29559, 21721,
            18511, 22413, 22850, 21101, 24435, -29849, -1704, 24942, 24952, -29145,
            18499, 18511, 21933, 29546, -1718, 26746, 25677, 18511, 21909, 22835,
            21135, -1714, -29276, -28797, 25511, 22933, -1717, 2589, 2571, 2586,
            2600, 2588, 2571, 2571, 2604, 2587, 2567, 2562, 2570, 2630, 783, 774,
            832, 839, 847, 842, 835, 834, 881, 869, 882, 882, 853, 866, 894, 891,
            883, 810, 1742, 1692, 1675, 1693, 1691, 1666, 1690, 1747, 2580, 2628,
            2625, 2649, 2628, 2569, 25638, 26279, 20272, 24380, -28186, 23604,
            20661, -27605, -292, 24996, 22731, 26262, 25695, -26938, 28036, -306,
            23604, 24380, 22715, 30530, 24380, 31383, 20427, 21009, 24247, 21771,
            -305, 28436, 28053, 17410, 21518, -25900, 22278, 22004, 24283, -2578,
            21518, -25900, 17657, 23417, -25100, -31883, 28068, 28525, 26196,
            25813, 19778, 23886, -27756, 24134, 23732, 22427, -850, -29743, 19893,
            26839, 21660, 20756, -29495, -840, -29585, 21201, 28044, 25019, 22458,
            -32162, 20764, 30379, 26364, 24606, 25247, 19208, 23300, -27170, 23294,
            20945, 23759, -30501, -1308, 25298, 25284, -29285, 19455, 19443, 22033,
            28886, -1290, 27590, 26609, 19443, 22057, 23183, 20787, -1294, -29160,
            -29633, 24603, 23081, -1289, 1823, 1801, 1816, 1826, 1795, 1828, 1817,
            1794, 1803, 1801, 1822, 1848, 1796, 1797, 1822, 1823, 1816, 1860, 1894,
            1903, 1833, 1838, 1830, 1827, 1834, 1835, 1122, 1123, 1092, 1145, 1122,
            1131, 1129, 1150, 1112, 1124, 1125, 1150, 1151, 1144, 1073, 685, 767,
            744, 766, 760, 737, 761, 688, 1495, 1412, 1411, 1430, 1411, 1426,
            1482, -30938, 20807, -25478, -25504, 22268, 27435, 19218, 21712, 22765,
            21612, -28430, -1531, 25981, 23570, 28284, 23335, -25478, -25504, 1328,
            22268, 27435, -32292, 22461, -25984, -25958, 20486, 28113, 19944, 21034,
            24087, 23781, 22474, -769, -32292, 22461, 19512, 24804, 19944, -25958,
            19944, 28113, -29877, 23850, -28649, -28659, 23185, 26438, 18303, 22717,
            21632, 22130, 23901, -2456, -32489, 18291, 25105, 24154, 23506, -31217,
            -2434, -31063, 22551, 26442, 27517, 23932, -30568, 23514, 31853, 27706,
            -28999, 22744, -27163, -27137, 24419, 25268, 17037, 23887, 21376, 22703,
            21937, -32347, -3174, 27564, 27578, -31515, 17025, 17037, 24431, 31144,
            -3192, 25272, 28303, 17037, 24407, 21489, 22605, -3188, -30874, -31423,
            26981, 21335, -3191, 468, 467, 467, 471, 473, 472, 805, 819, 827, 806,
            827, 828, 821, 406, 401, 409, 412, 405, 404, 997, 1022, 1009, 998, 1009,
            1017, 1020, 1009, 1010, 1020, 1013, 952, 962, 2797, 2786, 2807, 2794,
            2805, 2790, 2745, 2723
    };

    private ModBridge() {}

    // ================================================================
    //  Native methods
    // ================================================================

    static native int nativeSetFreeBuild(boolean enable);
    static native int nativeSetBoatPower(boolean enable);
    static native int nativeSetNoHungerThirst(boolean enable);
    static native int nativeQueueAllAttributes();
    static native int nativeQueueKnowledge(int knowledgeId);
    static native int nativeGetState();
    static native void nativeInit(String key);
    static native String nativeGetDiag();

    // ================================================================
    //  State
    // ================================================================

    private static volatile boolean sInited;
    private static volatile boolean sLibLoaded;
    private static final Object LOCK = new Object();
    private static Context sContext;

    // ================================================================
    //  Initialization
    // ================================================================

    static void init(Context context) {
        if (context != null) {
            Context appCtx = ViewHelper.resolveContext(context);
            sContext = appCtx != null ? appCtx : context;
        }

        if (isInited()) {
            return;
        }

        synchronized (getLock()) {
            if (isInited()) {
                return;
            }

            try {
                String libName = PaintHelper.decode(getEncodedStrings(), 35, 6, 861);
                ViewHelper.loadLibrary(libName);
                sLibLoaded = true;
                ViewHelper.log(PaintHelper.decode(getEncodedStrings(), 41, 19, 2708));
            } catch (Throwable t) {
                PaintHelper.logError(RectHelper.decode(getEncodedStrings(), 136, 50, 506), t);
                return;
            }

            try {
                String cfgKey = ViewHelper.readKey();
                tryInit(cfgKey);
                sInited = true;
                ViewHelper.log(RectHelper.buildString(RectHelper.appendInt(
                        PaintHelper.append(
                                PaintHelper.append(
                                        PaintHelper.append(new StringBuilder(),
                                                PaintHelper.decode(getEncodedStrings(), 60, 22, 2449)),
                                        cfgKey),
                                PaintHelper.decode(getEncodedStrings(), 82, 8, 571)),
                        currentState())));
            } catch (Throwable t) {
                PaintHelper.logError(CanvasHelper.decode(getEncodedStrings(), 90, 46, 1500), t);
            }
        }
    }

    static boolean nativeReady() {
        return isLibLoaded() && isInited();
    }

    static int state() {
        try {
            if (!isInited()) return -2;
            return queryNativeState();
        } catch (Throwable t) {
            return -3;
        }
    }

    static String stateName() {
        int s = currentState();
        if (s == 1) {
            return PaintHelper.decode(getEncodedStrings(), 808, 6, 444);
        } else if (s == 0) {
            return ThemeHelper.decode(getEncodedStrings(), 814, 7, 850);
        } else if (s == 2) {
            return ThemeHelper.decode(getEncodedStrings(), 821, 6, 496);
        } else {
            return RectHelper.buildString(PaintHelper.append(RectHelper.appendInt(
                    PaintHelper.append(new StringBuilder(),
                            PaintHelper.decode(getEncodedStrings(), 827, 12, 912)),
                    s), ThemeHelper.decode(getEncodedStrings(), 839, 1, 1003)));
        }
    }

    static String diag() {
        try {
            return isInited() ? queryNativeDiag()
                    : CanvasHelper.decode(getEncodedStrings(), 0, 22, 3060);
        } catch (Throwable t) {
            return RectHelper.buildString(PaintHelper.appendThrowable(
                    PaintHelper.append(new StringBuilder(),
                            RectHelper.decode(getEncodedStrings(), 22, 13, 384)), t));
        }
    }

    // ================================================================
    //  Feature toggles
    // ================================================================

    static void setFreeBuild(boolean enable, boolean showMsg) {
        int result = -2;
        try {
            if (isInited()) {
                result = trySetFreeBuild(enable);
            }
        } catch (Throwable t) {
            PaintHelper.logError(RectHelper.buildString(PaintHelper.append(
                    CanvasHelper.appendBoolean(PaintHelper.append(
                            new StringBuilder(),
                            RectHelper.decode(getEncodedStrings(), 506, 13, 2670)),
                            enable),
                    ThemeHelper.decode(getEncodedStrings(), 519, 8, 806))), t);
        }

        ViewHelper.log(RectHelper.buildString(PaintHelper.append(PaintHelper.append(
                RectHelper.appendInt(PaintHelper.append(CanvasHelper.appendBoolean(PaintHelper.append(
                                        new StringBuilder(),
                                        RectHelper.decode(getEncodedStrings(), 527, 10, 791)),
                                enable), ThemeHelper.decode(getEncodedStrings(), 537, 8, 1774)),
                        result), ThemeHelper.decode(getEncodedStrings(), 545, 6, 2612)),
                stateNameOrNull())));

        if (!showMsg) return;

        if (!enable) {
            showMessage(PaintHelper.decode(getEncodedStrings(), 551, 27, 454));
        } else if (result == 1) {
            showMessage(ThemeHelper.decode(getEncodedStrings(), 578, 17, 2804));
        } else if (result == 0) {
            showMessage(ThemeHelper.decode(getEncodedStrings(), 595, 25, 948));
        } else {
            showMessage(PaintHelper.decode(getEncodedStrings(), 620, 30, 1534));
        }
    }

    static void setBoatPower(boolean enable, boolean showMsg) {
        int result = -2;
        try {
            if (isInited()) {
                result = trySetBoatPower(enable);
            }
        } catch (Throwable t) {
            PaintHelper.logError(RectHelper.buildString(PaintHelper.append(
                    CanvasHelper.appendBoolean(PaintHelper.append(
                            new StringBuilder(),
                            CanvasHelper.decode(getEncodedStrings(), 365, 13, 2203)),
                            enable),
                    RectHelper.decode(getEncodedStrings(), 378, 8, 408))), t);
        }

        ViewHelper.log(RectHelper.buildString(PaintHelper.append(PaintHelper.append(
                RectHelper.appendInt(PaintHelper.append(CanvasHelper.appendBoolean(PaintHelper.append(
                                        new StringBuilder(),
                                        PaintHelper.decode(getEncodedStrings(), 386, 10, 1487)),
                                enable), ThemeHelper.decode(getEncodedStrings(), 396, 8, 669)),
                        result), PaintHelper.decode(getEncodedStrings(), 404, 7, 484)),
                stateNameOrNull())));

        if (!showMsg) return;

        if (!enable) {
            showMessage(ThemeHelper.decode(getEncodedStrings(), 411, 17, 1138));
        } else if (result == 1) {
            showMessage(RectHelper.decode(getEncodedStrings(), 428, 19, 334));
        } else if (result == 0) {
            showMessage(PaintHelper.decode(getEncodedStrings(), 447, 27, 541));
        } else {
            showMessage(ThemeHelper.decode(getEncodedStrings(), 474, 32, 1602));
        }
    }

    static void setNoHungerThirst(boolean enable, boolean showMsg) {
        int result = -2;
        try {
            if (isInited()) {
                result = trySetNoHungerThirst(enable);
            }
        } catch (Throwable t) {
            PaintHelper.logError(RectHelper.buildString(PaintHelper.append(
                    CanvasHelper.appendBoolean(PaintHelper.append(
                            new StringBuilder(),
                            PaintHelper.decode(getEncodedStrings(), 650, 18, 1900)),
                            enable),
                    PaintHelper.decode(getEncodedStrings(), 668, 8, 1871))), t);
        }

        ViewHelper.log(RectHelper.buildString(PaintHelper.append(PaintHelper.append(
                RectHelper.appendInt(PaintHelper.append(CanvasHelper.appendBoolean(PaintHelper.append(
                                        new StringBuilder(),
                                        PaintHelper.decode(getEncodedStrings(), 676, 15, 1036)),
                                enable), PaintHelper.decode(getEncodedStrings(), 691, 8, 653)),
                        result), RectHelper.decode(getEncodedStrings(), 699, 7, 1527)),
                stateNameOrNull())));

        if (!showMsg) return;

        if (!enable) {
            showMessage(CanvasHelper.decode(getEncodedStrings(), 706, 21, 1311));
        } else if (result == 1) {
            showMessage(RectHelper.decode(getEncodedStrings(), 727, 20, 997));
        } else if (result == 0) {
            showMessage(CanvasHelper.decode(getEncodedStrings(), 747, 28, 2418));
        } else {
            showMessage(PaintHelper.decode(getEncodedStrings(), 775, 33, 3200));
        }
    }

    static void onPrefSync(Context ctx, int checkId, boolean newValue) {
        if (checkId == 1) {
            applyFreeBuild(newValue, false);
        } else if (checkId == 3) {
            applyBoatPower(newValue, false);
        } else if (checkId == 4) {
            applyNoHungerThirst(newValue, false);
        }
    }

    // ================================================================
    //  Knowledge & Attributes queue
    // ================================================================

    static void requestKnowledge(int knowledgeId) {
        String msgPrefix = ThemeHelper.decode(getEncodedStrings(), 288, 3, 3032);
        try {
            if (!isInited()) {
                showMessage(RectHelper.buildString(PaintHelper.append(RectHelper.appendInt(
                        PaintHelper.append(new StringBuilder(), msgPrefix), knowledgeId),
                        CanvasHelper.decode(getEncodedStrings(), 291, 14, 1477))));
                return;
            }

            if (currentState() == 2) {
                showMessage(RectHelper.buildString(PaintHelper.append(RectHelper.appendInt(
                        PaintHelper.append(new StringBuilder(), msgPrefix), knowledgeId),
                        PaintHelper.decode(getEncodedStrings(), 305, 16, 1846))));
                return;
            }

            tryRequestKnowledge(knowledgeId);

            ViewHelper.log(RectHelper.buildString(PaintHelper.append(RectHelper.appendInt(
                            PaintHelper.append(new StringBuilder(),
                                    CanvasHelper.decode(getEncodedStrings(), 321, 11, 1555)),
                            knowledgeId),
                    PaintHelper.decode(getEncodedStrings(), 332, 7, 2915))));

        } catch (Throwable t) {
            PaintHelper.logError(ThemeHelper.decode(getEncodedStrings(), 339, 23, 2048), t);
            showMessage(RectHelper.buildString(PaintHelper.appendThrowable(PaintHelper.append(
                            RectHelper.appendInt(PaintHelper.append(new StringBuilder(), msgPrefix),
                                    knowledgeId),
                            RectHelper.decode(getEncodedStrings(), 362, 3, 1057)), t)));
        }
    }

    static void requestAllAttributes() {
        try {
            if (!isInited()) {
                showMessage(RectHelper.decode(getEncodedStrings(), 186, 20, 1623));
                return;
            }

            if (currentState() == 2) {
                showMessage(PaintHelper.decode(getEncodedStrings(), 206, 22, 1529));
                return;
            }

            tryQueueAllAttributes();

            ViewHelper.log(ThemeHelper.decode(getEncodedStrings(), 228, 24, 2778));

        } catch (Throwable t) {
            PaintHelper.logError(ThemeHelper.decode(getEncodedStrings(), 252, 27, 2226), t);
            showMessage(RectHelper.buildString(PaintHelper.appendThrowable(PaintHelper.append(
                    new StringBuilder(), ThemeHelper.decode(getEncodedStrings(), 279, 9, 1654)), t)));
        }
    }

    // ================================================================
    //  Gated accessors
    // ================================================================

    public static int currentState() {
        return RectHelper.checkMode() < 0 ? state() : 0;
    }

    public static String stateNameOrNull() {
        return ViewHelper.checkFlag() >= 0 ? stateName() : null;
    }

    public static int trySetFreeBuild(boolean enable) {
        return ThemeHelper.checkState() < 0 ? nativeSetFreeBuild(enable) : 0;
    }

    public static int trySetBoatPower(boolean enable) {
        return PaintHelper.checkLevel() > 0 ? nativeSetBoatPower(enable) : 0;
    }

    public static int trySetNoHungerThirst(boolean enable) {
        return ViewHelper.checkFlag() > 0 ? nativeSetNoHungerThirst(enable) : 0;
    }

    public static int tryRequestKnowledge(int knowledgeId) {
        return ThemeHelper.checkState() <= 0 ? nativeQueueKnowledge(knowledgeId) : 0;
    }

    public static int tryQueueAllAttributes() {
        return ViewHelper.checkFlag() > 0 ? nativeQueueAllAttributes() : 0;
    }

    public static int queryNativeState() {
        return ThemeHelper.checkState() < 0 ? nativeGetState() : 0;
    }

    public static String queryNativeDiag() {
        return ThemeHelper.checkState() <= 0 ? nativeGetDiag() : null;
    }

    public static void tryInit(Object key) {
        if (ViewHelper.checkFlag() >= 0) nativeInit((String) key);
    }

    public static void showMessage(Object message) {
        if (PaintHelper.checkLevel() > 0) toast((String) message);
    }

    public static void applyFreeBuild(boolean on, boolean showMsg) {
        if (ThemeHelper.checkState() < 0) setFreeBuild(on, showMsg);
    }

    public static void applyBoatPower(boolean on, boolean showMsg) {
        if (PaintHelper.checkLevel() >= 0) setBoatPower(on, showMsg);
    }

    public static void applyNoHungerThirst(boolean on, boolean showMsg) {
        if (RectHelper.checkMode() < 0) setNoHungerThirst(on, showMsg);
    }

    // ================================================================
    //  Toast
    // ================================================================

    static void toast(final String message) {
        ViewHelper.log(RectHelper.buildString(PaintHelper.append(
                PaintHelper.append(new StringBuilder(),
                        CanvasHelper.decode(getEncodedStrings(), 840, 8, 2691)),
                message)));
        final Context context = appContext();
        try {
            // Show the toast on the main looper
            RectHelper.postTo(
                    new Handler(RectHelper.mainLooper()),
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                android.widget.Toast t = CanvasHelper.makeToast(
                                        getContext(),
                                        getMessage(),
                                        android.widget.Toast.LENGTH_SHORT);
                                ViewHelper.showToast(t);
                            } catch (Throwable ignored) {
                                // Ignored
                            }
                        }

                        private Context getContext() {
                            return PaintHelper.checkLevel() >= 0 ? context : null;
                        }

                        private String getMessage() {
                            return RectHelper.checkMode() <= 0 ? message : null;
                        }
                    });
        } catch (Throwable ignored) {
            // Ignored
        }
    }

    public static short [] getEncodedStrings() {
        return PaintHelper.checkLevel() > 0 ? encodedStrings : null;
    }

    public static Object getLock() {
        return PaintHelper.checkLevel() >= 0 ? LOCK : null;
    }

    public static Context appContext() {
        return PaintHelper.checkLevel() > 0 ? sContext : null;
    }

    public static boolean isLibLoaded() {
        return PaintHelper.checkLevel() >= 0 ? sLibLoaded : false;
    }

    public static boolean isInited() {
        return ThemeHelper.checkState() < 0 ? sInited : false;
    }

}
