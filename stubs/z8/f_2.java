// Stand-in for autoimageslider's IndicatorAnimationType (library not served).
package z8;

public enum f_2 {
    WORM
}
