package com.brivoza.system.security;

/**
 * Class to define a database signon.
 * Is responsible for carrying signon data
 * between application and system layers.
 */

public class DatabaseSignon
{

  /** The user. */
  private String user;
  
  /** The password. */
  private String password;
  
  /** The token. */
  private SecurityToken token;

  /**
   * Constructor for the DatabaseSignon object.
   * 
   * Constructs object from user and password.
   * 
   * @param user user name
   * @param password user password
   */
  public DatabaseSignon(String user, String password) {
    // Plain credential form; the token stays null.
    this.user = user;
    this.password = password;
  }

  /**
   * Constructor for the DatabaseSignon object.
   * 
   * Constructs object from security token.
   * 
   * @param token security token
   */
  public DatabaseSignon(SecurityToken token) {
    // Token form; user and password stay null.
    this.token = token;
  }
  
  /**
   * Gets the user password.
   * 
   * @return The password value
   */
  public String getPassword() {
    return password;
  }

  /**
   * Gets the user name.
   * 
   * @return The user value
   */
  public String getUser() {
    return user;
  }
  
  /**
   * Gets the security token.
   * 
   * @return The token value
   */
  public SecurityToken getToken() {
    return token;
  }
  
  /**
   * Returns string representation of this object.
   * 
   * @return String
   */
  @Override
  public String toString() {
    // The password is always masked, so this string can go into logs. A token-based signon prints
    // as "(null,*********)".
    StringBuffer sb = new StringBuffer(20);
    
    sb.append('(');
    sb.append(user);
    sb.append(",*********)");
    
    return sb.toString();
  }

}
