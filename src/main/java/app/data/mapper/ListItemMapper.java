/*
 * Maps AccountRecord rows to SleepFactorItem objects and back, one item at a time or as whole
 * lists. The list methods reuse the single-item ones.
 */
package app.data.mapper;

import app.realm.model.AccountRecord;
import com.brivirel.gm.data.domain.entity.SleepFactorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies SleepFactorItem to AccountRecord and back, field by field under matching names. Each
 * single-item method returns null for null input. The item's temporary flag (enabled) is stored as
 * the record's selected flag, the isTemporaryFile column.
 */
public class ListItemMapper {

    public SleepFactorItem toDomain(AccountRecord entity) {
        if (entity == null) {
            return null;
        }

        SleepFactorItem sleepFactorItem = new SleepFactorItem();
        sleepFactorItem.setName(entity.getName());
        sleepFactorItem.setDescription(entity.getDescription());
        sleepFactorItem.setId(entity.getId());
        sleepFactorItem.setIconName(entity.getIconName());
        sleepFactorItem.setTitle(entity.getTitle());
        sleepFactorItem.setOrder(entity.getOrder());
        // enabled on the item pairs with selected on the record, in both directions.
        sleepFactorItem.setEnabled(entity.isSelected());

        return sleepFactorItem;
    }

    public AccountRecord toEntity(SleepFactorItem domain) {
        if (domain == null) {
            return null;
        }

        AccountRecord record = new AccountRecord();
        record.setName(domain.getName());
        record.setDescription(domain.getDescription());
        record.setId(domain.getId());
        record.setIconName(domain.getIconName());
        record.setTitle(domain.getTitle());
        record.setOrder(domain.getOrder());
        record.setSelected(domain.isEnabled());

        return record;
    }

    /**
     * Null elements are kept as null entries, so the output always has the same size and order as
     * the input.
     */
    public List<SleepFactorItem> toDomainList(List<AccountRecord> entityList) {
        if (entityList == null) {
            return null;
        }

        List<SleepFactorItem> list = new ArrayList<SleepFactorItem>(entityList.size());
        for (AccountRecord listItemRecord : entityList) {
            list.add(this.toDomain(listItemRecord));
        }

        return list;
    }

    public List<AccountRecord> toEntityList(List<SleepFactorItem> domainList) {
        if (domainList == null) {
            return null;
        }

        List<AccountRecord> list = new ArrayList<AccountRecord>(domainList.size());
        for (SleepFactorItem sleepFactorItem : domainList) {
            list.add(this.toEntity(sleepFactorItem));
        }

        return list;
    }
}
