// Stand-in for Play Core's OnSuccessListener.
package c7;

public interface b_2 {
    void a(Object result);
}
