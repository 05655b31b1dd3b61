// Stand-in for autoimageslider's SliderAnimations (library not served).
package t8;

public enum a_2 {
    SIMPLETRANSFORMATION
}
