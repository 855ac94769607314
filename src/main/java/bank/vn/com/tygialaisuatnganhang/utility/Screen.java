/*
 * Built by Others.getScreenSize from DisplayMetrics. The fields have no setters, only package
 * access.
 */
package bank.vn.com.tygialaisuatnganhang.utility;

/**
 * A display's size in pixels.
 */
public class Screen {
    int width;
    int height;

    public Screen(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
