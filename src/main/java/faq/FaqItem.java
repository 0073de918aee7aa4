package faq;

/** One FAQ topic: its title and the asset path prefix of its pages (fn + language + ".htm"). */
public class FaqItem {
    public String title;
    public String fn;

    public FaqItem(String title, String fn) {
        this.title = title;
        this.fn = fn;
    }
}
