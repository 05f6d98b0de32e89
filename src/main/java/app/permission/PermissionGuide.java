/*
 * Simple mutable holder for one brand's guide. It keeps a brand key, a version string and an
 * ordered list of steps. Each step pairs an image reference with a caption.
 */
package app.permission;

import java.util.List;

public class PermissionGuide {

    private String brand;
    private String version;

    /**
     * The constructor and setter store the caller's list reference, so later changes made through
     * that reference show up here.
     */
    private List<GuideStep> stepList;

    public PermissionGuide(String brand, String version, List<GuideStep> stepList) {
        this.brand = brand;
        this.version = version;
        this.stepList = stepList;
    }

    public String getBrand() {
        return brand;
    }

    public List<GuideStep> getStepList() {
        return stepList;
    }

    public String getVersion() {
        return version;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setStepList(List<GuideStep> stepList) {
        this.stepList = stepList;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * One step of a guide. The image is a URL string and the text is the caption, which may hold a
     * newline to span two lines.
     */
    public static class GuideStep {
        private String image;
        private String text;

        public GuideStep(String image, String text) {
            this.image = image;
            this.text = text;
        }

        public String getImage() {
            return image;
        }

        public String getText() {
            return text;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

}
