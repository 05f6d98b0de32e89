/*
 * Declares an empty AdvertConfig class with no members or behavior.
 */
package advert.config

class AdvertConfig
