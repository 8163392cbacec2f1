package authrest;

/**
 * This interface represents
 * a source of access information.
 */
public interface AccessTokenSource {

  /**
   * Its value fills RestCallParams.url.
   */
  String getAccessToken();

  /**
   * A null value means no REST call is made.
   */
  String getOrganization();

}
