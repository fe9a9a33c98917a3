package me.dm7.barcodescanner.zxing;

public final class R {

    public static final class attr {
        public static final int shouldScaleToFill = 2130968882;

        private attr() {
        }
    }

    public static final class color {
        public static final int viewfinder_border = 2131099764;
        public static final int viewfinder_laser = 2131099765;
        public static final int viewfinder_mask = 2131099766;

        private color() {
        }
    }

    public static final class integer {
        public static final int viewfinder_border_length = 2131361802;
        public static final int viewfinder_border_width = 2131361803;

        private integer() {
        }
    }

    private R() {
    }

    public static final class styleable {
        public static final int BarcodeScannerView_shouldScaleToFill = 0;
        public static final int[] BarcodeScannerView = {2130968882};

        private styleable() {
        }
    }
}
