// Stand-in for autoimageslider's SliderAnimations (library not served).
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
