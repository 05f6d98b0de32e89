/*
 * Immutable author record holding a name, an email and a link, assembled through a fluent Builder
 * whose setters return the builder for chaining.
 */
package co.evterix.app.others.parser.domain;

public class Author {
    private final String mName;
    private final Email mEmail;
    private final Link mLink;

    public Email getEmail() {
        return mEmail;
    }

    public Link getLink() {
        return mLink;
    }

    public String getName() {
        return mName;
    }

    /**
     * Copies the builder's values at build time, so later setter calls on the same builder don't
     * change an Author already built; any field never set stays null.
     */
    private Author(Builder builder) {
        this.mName = builder.mName;
        this.mEmail = builder.mEmail;
        this.mLink = builder.mLink;
    }

    public static class Builder {
        private String mName;
        private Email mEmail;
        private Link mLink;

        public Builder setName(String name) {
            this.mName = name;
            return this;
        }

        public Builder setEmail(Email email) {
            this.mEmail = email;
            return this;
        }

        public Builder setLink(Link link) {
            this.mLink = link;
            return this;
        }

        public Author build() {
            return new Author(this);
        }
    }
}
