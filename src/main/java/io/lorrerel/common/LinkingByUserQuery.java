/*
 * Finds the linking of a sign-in channel's user (provider and username); null when that user is linked to no member.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import io.lorrerel.common.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builds a GraphQL query that looks up one linking by project, username and provider, and turns
 * the server's reply into immutable value objects. A caller creates it through the constructor or
 * through Builder, and the three strings are stored in Variables. Variables exposes them both as
 * an ordered map and as a marshaller that writes them as string inputs. The client library takes
 * queryDocument() and variables() and later calls responseFieldMapper(), whose Data.Mapper reads
 * the linkingByUser object and passes its nested member_id object to Member_id.Mapper. Each
 * response class can also marshal itself back out in the same field order, and it caches its
 * toString and hashCode after the first call.
 */
public final class LinkingByUserQuery implements Query<LinkingByUserQuery.Data, LinkingByUserQuery.Data, LinkingByUserQuery.Variables> {
  /**
   * Every selected object also asks for __typename, which is why each response class below has a
   * non-null __typename field. The three variable names here must match the keys written by
   * Variables and the argument map in Data.$responseFields.
   */
  public static final String OPERATION_DEFINITION = "query LinkingByUser($project_id: String!, $username: String!, $provider: String!) {\n"
      + "  linkingByUser(project_id: $project_id, username: $username, provider: $provider) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    provider\n"
      + "    member_id {\n"
      + "      __typename\n"
      + "      id\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Same text as OPERATION_DEFINITION; this is the constant that queryDocument() returns.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Fixed identifier returned by operationId(). Nothing in this class derives it from the query
   * text, so it stays the same when OPERATION_DEFINITION is edited.
   */
  public static final String OPERATION_ID = "e6e4f4cb0c786346e135ac95a53644dbc9b5f43613a3322c1c68ffb97bde4519";

  /**
   * Shared instance returned by name(); the string matches the operation name written in
   * OPERATION_DEFINITION.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "LinkingByUser";
    }
  };

  private final LinkingByUserQuery.Variables variables;

  /**
   * Rejects a null argument here, before Variables is built, because Variables itself does no
   * checks; every instance therefore holds three non-null strings.
   */
  public LinkingByUserQuery(@NotNull String project_id, @NotNull String username, @NotNull String provider) {
    Utils.checkNotNull(project_id, "project_id == null");
    Utils.checkNotNull(username, "username == null");
    Utils.checkNotNull(provider, "provider == null");
    variables = new LinkingByUserQuery.Variables(project_id, username, provider);
  }

  @Override
  public LinkingByUserQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<LinkingByUserQuery.Data> responseFieldMapper() {
    // Returns a fresh mapper on each call; a mapper holds only its nested mappers and keeps no
    // state from one response to the next.
    return new LinkingByUserQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public LinkingByUserQuery.Data wrapData(LinkingByUserQuery.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The fields start as null and the setters accept anything. build() throws if any of the three
   * is still null, so all of them must be set, e.g.
   * builder().project_id("p").username("u").build() fails on provider.
   */
  public static final class Builder {
    private @NotNull String project_id;

    private @NotNull String username;

    private @NotNull String provider;

    /**
     * Package-private, so callers outside the package must go through builder().
     */
    Builder() {
    }

    public Builder project_id(@NotNull String project_id) {
      this.project_id = project_id;
      return this;
    }

    public Builder username(@NotNull String username) {
      this.username = username;
      return this;
    }

    public Builder provider(@NotNull String provider) {
      this.provider = provider;
      return this;
    }

    public LinkingByUserQuery build() {
      Utils.checkNotNull(project_id, "project_id == null");
      Utils.checkNotNull(username, "username == null");
      Utils.checkNotNull(provider, "provider == null");
      return new LinkingByUserQuery(project_id, username, provider);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Transient, so Java serialization skips it; the three final fields carry the same values.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull String project_id;

    private final @NotNull String username;

    private final @NotNull String provider;

    /**
     * Insertion order into the LinkedHashMap fixes the order valueMap() reports: project_id, then
     * username, then provider.
     */
    Variables(@NotNull String project_id, @NotNull String username, @NotNull String provider) {
      this.project_id = project_id;
      this.username = username;
      this.provider = provider;
      this.valueMap.put("project_id", project_id);
      this.valueMap.put("username", username);
      this.valueMap.put("provider", provider);
    }

    public @NotNull String project_id() {
      return project_id;
    }

    public @NotNull String username() {
      return username;
    }

    public @NotNull String provider() {
      return provider;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view of the internal map: callers cannot change it, but it is not a snapshot.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same three values as valueMap, in the same order, each as a string input.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("project_id", project_id);
          writer.writeString("username", username);
          writer.writeString("provider", provider);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One entry: the linkingByUser object, whose three arguments are bound to the query variables
     * of the same names. The true flag marks the field optional, which matches the nullable field
     * below; marshaller and Mapper both use index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("linkingByUser", "linkingByUser", new UnmodifiableMapBuilder<String, Object>(3)
          .put("project_id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "project_id")
          .build())
          .put("username", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "username")
          .build())
          .put("provider", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "provider")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response holds no linking object.
     */
    final @Nullable LinkingByUser linkingByUser;

    private volatile String $toString;

    /**
     * Cached result of hashCode(). A separate flag marks it as computed, because 0 is itself a
     * possible hash value.
     */
    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable LinkingByUser linkingByUser) {
      this.linkingByUser = linkingByUser;
    }

    public @Nullable LinkingByUser linkingByUser() {
      return this.linkingByUser;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null linking is written as a null object, not as an empty one.
          writer.writeObject($responseFields[0], linkingByUser != null ? linkingByUser.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards; all fields are final, so the cached text
      // cannot go stale.
      if ($toString == null) {
        $toString = "Data{"
          + "linkingByUser=" + linkingByUser
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Treats two null linkings as equal; otherwise it defers to LinkingByUser.equals.
        return ((this.linkingByUser == null) ? (that.linkingByUser == null) : this.linkingByUser.equals(that.linkingByUser));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two threads may both compute the hash, but they get the same value from the same final
      // fields. With a null linking it is 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (linkingByUser == null) ? 0 : linkingByUser.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every map() call.
       */
      final LinkingByUser.Mapper linkingByUserFieldMapper = new LinkingByUser.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The callback runs only when the field holds an object; a null linkingByUser in the
        // response yields a Data with a null linking.
        final LinkingByUser linkingByUser = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<LinkingByUser>() {
          @Override
          public LinkingByUser read(ResponseReader reader) {
            return linkingByUserFieldMapper.map(reader);
          }
        });
        return new Data(linkingByUser);
      }
    }
  }

  public static class LinkingByUser {
    /**
     * Position matters: marshaller and Mapper index this array 0 to 3, and they cast index 1 to
     * CustomTypeField. __typename and id are marked required (false), while provider and member_id
     * are optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("provider", "provider", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("member_id", "member_id", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    final @Nullable String provider;

    final @Nullable Member_id member_id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public LinkingByUser(@NotNull String __typename, @NotNull String id, @Nullable String provider, @Nullable Member_id member_id) {
      // A response missing __typename or id fails here during mapping, rather than producing a
      // half-filled object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.provider = provider;
      this.member_id = member_id;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public @Nullable String provider() {
      return this.provider;
    }

    public @Nullable Member_id member_id() {
      return this.member_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast holds because element 1 was created with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], provider);
          // A null member_id is written as null, mirroring how Mapper reads it.
          writer.writeObject($responseFields[3], member_id != null ? member_id.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Includes the nested Member_id through its own cached toString.
      if ($toString == null) {
        $toString = "LinkingByUser{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "provider=" + provider + ", "
          + "member_id=" + member_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LinkingByUser) {
        LinkingByUser that = (LinkingByUser) o;
        // __typename and id are compared directly because the constructor forbids null for them;
        // provider and member_id need the null-aware form.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.provider == null) ? (that.provider == null) : this.provider.equals(that.provider))
         && ((this.member_id == null) ? (that.member_id == null) : this.member_id.equals(that.member_id));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each field is folded in by multiplying by 1000003 and then XOR-ing the field's hash,
        // with null counting as 0, so field order changes the result.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (provider == null) ? 0 : provider.hashCode();
        h *= 1000003;
        h ^= (member_id == null) ? 0 : member_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<LinkingByUser> {
      /**
       * Reused for every linking this mapper reads.
       */
      final Member_id.Mapper member_idFieldMapper = new Member_id.Mapper();

      @Override
      public LinkingByUser map(ResponseReader reader) {
        // Reads the fields in the same order as $responseFields.
        final String __typename = reader.readString($responseFields[0]);
        // The custom ID value is assigned to a String, so the ID type is expected to map to
        // String.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String provider = reader.readString($responseFields[2]);
        // Null member_id in the response skips the nested mapper and stays null.
        final Member_id member_id = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Member_id>() {
          @Override
          public Member_id read(ResponseReader reader) {
            return member_idFieldMapper.map(reader);
          }
        });
        return new LinkingByUser(__typename, id, provider, member_id);
      }
    }
  }

  public static class Member_id {
    /**
     * Both fields are required, so a member object without __typename or id fails in the
     * constructor.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Member_id(@NotNull String __typename, @NotNull String id) {
      // Same null checks as LinkingByUser, applied to the nested member object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Index 1 is the ID custom-type field, so it is written with writeCustom rather than
          // writeString.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Member_id{"
          + "__typename=" + __typename + ", "
          + "id=" + id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Member_id) {
        Member_id that = (Member_id) o;
        // Both fields are non-null, so plain equals is enough here.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For example, with __typename "T" and id "1", h = ((1 * 1000003) ^ hash("T")) * 1000003 ^
      // hash("1").
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Has no nested objects, so it needs no sub-mappers.
     */
    public static final class Mapper implements ResponseFieldMapper<Member_id> {
      @Override
      public Member_id map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads the ID through the custom-type field, the same way LinkingByUser.Mapper does.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Member_id(__typename, id);
      }
    }
  }
}
