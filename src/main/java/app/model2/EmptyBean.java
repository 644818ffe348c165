/*
 * Class with no members; instances carry nothing beyond their type.
 */
package app.model2;

public class EmptyBean {

}
