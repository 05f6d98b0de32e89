package co.evterix.app.bean;

import java.util.List;

/**
 * The privacy ("secret") page's file: groups of links, each group a title and its rows.
 */
public class PriraDexSecretEntity {

    public static class DataBean {
        private String group;
        private List<ItemsBean> items;

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /** One row: its title, the page it opens and the analytics event of a tap. */
        public static class ItemsBean {
            private String title;
            private String link_url;
            private String event;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLink_url() {
                return link_url;
            }

            public void setLink_url(String link_url) {
                this.link_url = link_url;
            }

            public String getEvent() {
                return event;
            }

            public void setEvent(String event) {
                this.event = event;
            }
        }
    }
}
