// Stand-in for autoimageslider's IndicatorAnimationType (library not served).
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
