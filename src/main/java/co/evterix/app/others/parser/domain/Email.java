/*
 * Email address split into an id part and a domain, filled in through a fluent Builder.
 */
package co.evterix.app.others.parser.domain;

public class Email {
    /**
     * Not final, but with no setters and a private constructor, nothing in the class changes these
     * values after build.
     */
    private String mId;
    private String mDomain;

    public String getDomain() {
        return mDomain;
    }

    public String getId() {
        return mId;
    }

    private Email(Builder builder) {
        this.mId = builder.mId;
        this.mDomain = builder.mDomain;
    }

    public static class Builder {
        private String mId;
        private String mDomain;

        public Builder setId(String name) {
            this.mId = name;
            return this;
        }

        public Builder setDomain(String domain) {
            this.mDomain = domain;
            return this;
        }

        public Email build() {
            return new Email(this);
        }
    }
}
