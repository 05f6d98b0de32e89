package co.evterix.app.others.parser.domain;

public class Copyright {
    private final String mAuthor;
    /**
     * The year is a boxed Integer, so it stays null when setYear is never called.
     */
    private final Integer mYear;
    private final String mLicense;

    public String getAuthor() {
        return mAuthor;
    }

    public String getLicense() {
        return mLicense;
    }

    public Integer getYear() {
        return mYear;
    }

    /**
     * Reads the builder's values at build time, so a builder can be reused without changing
     * records already built.
     */
    private Copyright(Builder builder) {
        this.mAuthor = builder.mAuthor;
        this.mYear = builder.mYear;
        this.mLicense = builder.mLicense;
    }

    public static class Builder {
        private String mAuthor;
        private Integer mYear;
        private String mLicense;

        public Builder setAuthor(String author) {
            this.mAuthor = author;
            return this;
        }

        public Builder setYear(Integer year) {
            this.mYear = year;
            return this;
        }

        public Builder setLicense(String license) {
            this.mLicense = license;
            return this;
        }

        public Copyright build() {
            return new Copyright(this);
        }
    }
}
