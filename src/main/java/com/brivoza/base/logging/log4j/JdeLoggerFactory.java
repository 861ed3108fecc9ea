/*
 * Lets log4j build a JdeLogger whenever it needs a new category for a name.
 */
package com.brivoza.base.logging.log4j;

import org.apache.log4j.Category;
import org.apache.log4j.spi.CategoryFactory;

public class JdeLoggerFactory implements CategoryFactory {

    public Category makeNewCategoryInstance(String name) {
        return new JdeLogger(name);
    }

}
