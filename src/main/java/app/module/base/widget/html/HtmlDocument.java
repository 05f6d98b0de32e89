package app.module.base.widget.html;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.List;

/**
 * A piece of HTML to show in a web view: its images can be changed in place, and applyChanges
 * writes the changes into the HTML that getHtml gives.
 */
public class HtmlDocument {
    private final Document document;
    private String html;

    public HtmlDocument(String html) {
        document = Jsoup.parseBodyFragment(html == null ? "" : html);
        this.html = document.outerHtml();
    }

    public List<Element> getImageElements() {
        return document.select("img");
    }

    public void applyChanges() {
        html = document.outerHtml();
    }

    public String getHtml() {
        return html;
    }
}
