// Stand-in for Play Core's in-app update component builder: holds the module.
package d5;

import t6.h_2;

public class c11 {
    public h_2 s;
}
