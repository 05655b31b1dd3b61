// Stand-in for the Google Mobile Ads SDK's mediation adapter creator; holds nothing.
package d5;

public class q10 {
}
