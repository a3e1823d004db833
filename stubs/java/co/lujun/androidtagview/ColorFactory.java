// Stand-in for androidtagview (co.lujun.androidtagview), which no registry serves: the theme constant
// that selects no preset colours, so the colours set on TagContainerLayout apply.
package co.lujun.androidtagview;

public class ColorFactory {
    public static final int NONE = -1;
}
