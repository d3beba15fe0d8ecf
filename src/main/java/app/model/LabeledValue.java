/*
 * Holds a title, a subtitle and an int value, each set once by the constructor.
 */
package app.model;

public class LabeledValue {
    public String title, subtitle;
    public int value;

    public LabeledValue(String title, String subtitle, int value) {
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
    }

}
