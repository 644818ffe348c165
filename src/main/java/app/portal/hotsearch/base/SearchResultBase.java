/*
 * Empty abstract entity base for search-result parsers; adds no members.
 */
package app.portal.hotsearch.base;

import app.entity.BaseEntity;

public abstract class SearchResultBase extends BaseEntity {
}
