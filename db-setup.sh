#!/bin/bash
# Creates the databases Whisper uses on this machine and loads the stand-in schemas and sample
# data from stubs/db. Re-runnable: databases are created only when missing; the stand-in tables
# are dropped and reloaded each time (the whisper database gets only the SQL function lower(bigint);
# Hibernate makes its schema at start).
#   PostgreSQL (127.0.0.1:5432, user postgres, trust auth): whisper, canrad (stubs/db/canrad.sql)
#   MariaDB    (127.0.0.1:3306, user root, empty password): mirage (stubs/db/mirage.sql)
set -e

HERE="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
DB_DIR="$HERE/stubs/db"

export PGOPTIONS="-c client_min_messages=warning"
PSQL=(psql -h 127.0.0.1 -U postgres -v ON_ERROR_STOP=1 -q)
MARIADB=(mariadb -h 127.0.0.1 -u root)

# Wait (up to 30 s each) for the servers, which may still be starting.
for i in $(seq 1 30); do
    pg_isready -h 127.0.0.1 -q && break
    sleep 1
done
pg_isready -h 127.0.0.1 -q || { echo "PostgreSQL on 127.0.0.1:5432 is not reachable" >&2; exit 1; }
for i in $(seq 1 30); do
    "${MARIADB[@]}" -e 'select 1' >/dev/null 2>&1 && break
    sleep 1
done
"${MARIADB[@]}" -e 'select 1' >/dev/null || { echo "MariaDB on 127.0.0.1:3306 is not reachable" >&2; exit 1; }

create_pg_db() {
    local db="$1"
    if [ "$("${PSQL[@]}" -d postgres -tAc "select 1 from pg_database where datname = '$db'")" = "1" ]; then
        echo "PostgreSQL database $db exists"
    else
        "${PSQL[@]}" -d postgres -c "create database $db"
        echo "PostgreSQL database $db created"
    fi
}

create_pg_db whisper
# MailboxList searches by lower(mailbox.role.id) and lower(mailbox.contractor.id), which PostgreSQL
# no longer casts from bigint to text by itself
"${PSQL[@]}" -d whisper -c "create or replace function lower(bigint) returns text language sql immutable as 'select lower(\$1::text)'"
# BPSAcceptance's comments are optional; Hibernate's schema update keeps the not null that an older
# mapping gave this column in a table it made before
"${PSQL[@]}" -d whisper -c "alter table if exists bps_acceptance alter column site_details_silcar_comment drop not null"
create_pg_db canrad
"${PSQL[@]}" -d canrad -1 -f "$DB_DIR/canrad.sql"
echo "canrad: loaded $DB_DIR/canrad.sql"

"${MARIADB[@]}" -e 'create database if not exists mirage character set utf8mb4'
"${MARIADB[@]}" mirage < "$DB_DIR/mirage.sql"
echo "mirage: loaded $DB_DIR/mirage.sql"
