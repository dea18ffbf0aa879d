/*
 * Generic two-way contract for converting between a domain model and its database entity.
 */
package com.pelvofen.core.model.database.entity.mapper;

public interface  EntityMapper<Domain, Entity> {

    Domain asDomain(Entity entity);

    Entity asEntity(Domain domain);
}
