package com.evvazo.multiitem;

public final class R {
    public static final class attr {
        public static final int layoutManager = 0x7f0100fb;
        public static final int reverseLayout = 0x7f0100fd;
        public static final int spanCount = 0x7f0100fc;
        public static final int stackFromEnd = 0x7f0100fe;
    }
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f080087;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f080088;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f080089;
    }
    public static final class id {
        public static final int dataBinding = 0x7f0d0004;
        public static final int item_touch_helper_previous_elevation = 0x7f0d0006;
        public static final int onAttachStateChangeListener = 0x7f0d0007;
        public static final int onDateChanged = 0x7f0d0008;
        public static final int textWatcher = 0x7f0d000c;
    }
    public static final class string {
        public static final int app_name = 0x7f070021;
    }
    public static final class styleable {
        public static final int[] RecyclerView = {
                android.R.attr.orientation, android.R.attr.descendantFocusability, com.evvazo.multiitem.R.attr.layoutManager, com.evvazo.multiitem.R.attr.spanCount, com.evvazo.multiitem.R.attr.reverseLayout, com.evvazo.multiitem.R.attr.stackFromEnd
        };
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
