/*
 * Carries one list of test items together with the ids already chosen, so a screen can mark an
 * item as chosen by checking its id against selectedItems.
 */
package com.daldavel.guoxue.api.dto;

import java.util.List;
import java.util.Set;

/**
 * All test items of one type, and the ids the user has already added.
 */
public class TestItemsDto {
    private List<TestItemDto> items ;
    /**
     * Holds TestItemDto ids; as a Set, each id appears once and a lookup doesn't scan the list.
     */
    private Set<String> selectedItems ;

    public List<TestItemDto> getItems() {
        return items;
    }
    public void setItems(List<TestItemDto> items) {
        this.items = items;
    }
    public Set<String> getSelectedItems() {
        return selectedItems;
    }
    public void setSelectedItems(Set<String> selectedItems) {
        this.selectedItems = selectedItems;
    }

    /**
     * Static, so it can be built without a TestItemsDto instance.
     */
    public static class TestItemDto {
        private String id ;
        private String name ;

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
    }
}
